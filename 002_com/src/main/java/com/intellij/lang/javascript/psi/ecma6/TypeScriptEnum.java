// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.ecma6;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;

/** Written from its callers in this project: only the members that they use. */
public class TypeScriptEnum extends JSClass {
}
