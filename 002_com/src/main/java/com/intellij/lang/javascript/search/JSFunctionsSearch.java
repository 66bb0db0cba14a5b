// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.search;
import com.intellij.util.Query;

import com.intellij.lang.javascript.psi.JSFunction;

/** Written from its callers in this project: only the members that they use. */
public class JSFunctionsSearch {
  public static Query<JSFunction> searchImplementingFunctions(JSFunction p0, boolean p1) { return null; }
  public static Query<JSFunction> searchOverridingFunctions(JSFunction p0, boolean p1) { return null; }
}
