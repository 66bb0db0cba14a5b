// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.search;
import com.intellij.util.Query;

import com.intellij.lang.javascript.psi.ecmal4.JSClass;

/** Written from its callers in this project: only the members that they use. */
public class JSClassSearch {
  public static Query<JSClass> searchClassInheritors(JSClass p0, boolean p1) { return null; }
  public static Query<JSClass> searchInterfaceImplementations(JSClass p0, boolean p1) { return null; }
}
