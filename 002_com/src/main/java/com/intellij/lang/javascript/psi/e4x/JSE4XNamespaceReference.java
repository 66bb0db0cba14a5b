package com.intellij.lang.javascript.psi.e4x;

import com.intellij.lang.javascript.psi.JSExpression;

/** Written from its callers in this project: only the members that they use. */
public interface JSE4XNamespaceReference extends JSExpression {
}
