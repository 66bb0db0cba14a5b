// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.index.JavaScriptIndex;
import gnu.trove.TIntArrayList;

/** Written from its callers in this project: only the members that they use. */
public class BaseJSSymbolProcessor {
  public static void addIndexListFromQName(String p0, TIntArrayList p1, JavaScriptIndex p2) { }
  public static boolean isRealFunctionSymbol(Object p0) { return false; }
}
