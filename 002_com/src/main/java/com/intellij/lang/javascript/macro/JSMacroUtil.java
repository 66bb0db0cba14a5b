// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.macro;

import com.intellij.codeInsight.template.ExpressionContext;
import com.intellij.psi.PsiElement;

/** Written from its callers in this project: only the members that they use. */
public class JSMacroUtil {
  public static PsiElement getElementFromContext(ExpressionContext p0) { return null; }
  public static <R> R getNamedElementsVisibleAt(ExpressionContext p0) { return null; }
  public static <R> R getNamedElementsVisibleAt(ExpressionContext p0, boolean p1) { return null; }
}
