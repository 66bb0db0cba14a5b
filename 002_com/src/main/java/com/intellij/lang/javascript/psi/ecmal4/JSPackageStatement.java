package com.intellij.lang.javascript.psi.ecmal4;

import com.intellij.lang.javascript.psi.JSStatement;

/** Written from its callers in this project: only the members that they use. */
public interface JSPackageStatement extends JSStatement, JSQualifiedNamedElement {
}
