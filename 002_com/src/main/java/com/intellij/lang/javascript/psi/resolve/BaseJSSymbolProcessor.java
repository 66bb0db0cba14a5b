/*
 * Helpers over indexed JavaScript symbols. The function check classifies the kind of an index
 * item.
 */
package com.intellij.lang.javascript.psi.resolve;

import com.intellij.lang.javascript.index.JavaScriptIndex;
import gnu.trove.TIntArrayList;

/** Written from its callers in this project: only the members that they use. */
public class BaseJSSymbolProcessor {
  public static void addIndexListFromQName(String p0, TIntArrayList p1, JavaScriptIndex p2) { }
  public static boolean isRealFunctionSymbol(Object p0) { return false; }

  /** Whether an indexed symbol of the kind is a function of any sort. */
  public static boolean isFunctionSymbol(com.intellij.lang.javascript.index.JSNamedElementIndexItem.NamedItemType type) {
    // Exactly the five function-like kinds named here give true. Every other kind gives false, and
    // so does null, since the comparisons are by identity.
    return type == com.intellij.lang.javascript.index.JSNamedElementIndexItem.NamedItemType.Function ||
           type == com.intellij.lang.javascript.index.JSNamedElementIndexItem.NamedItemType.FunctionExpression ||
           type == com.intellij.lang.javascript.index.JSNamedElementIndexItem.NamedItemType.FunctionProperty ||
           type == com.intellij.lang.javascript.index.JSNamedElementIndexItem.NamedItemType.MemberFunction ||
           type == com.intellij.lang.javascript.index.JSNamedElementIndexItem.NamedItemType.ImplicitFunction;
  }
}
