package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;

/** Written from its callers in this project: only the members that they use. */
public interface TypeScriptEnum extends JSClass {
}
