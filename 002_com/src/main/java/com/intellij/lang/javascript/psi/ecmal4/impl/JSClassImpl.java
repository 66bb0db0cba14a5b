// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.ecmal4.impl;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;

/** Written from its callers in this project: only the members that they use. */
public class JSClassImpl {
  public static <R> R findClassFromNamespace(String p0, JSClass p1) { return null; }
}
