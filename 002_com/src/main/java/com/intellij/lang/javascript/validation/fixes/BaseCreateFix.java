/*
 * Helpers for fixes that create members; they answer with fixed values instead of inspecting the
 * code.
 */
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Written from its callers in this project: only the members that they use. */
public class BaseCreateFix {
  /**
   * Always false, whatever the context element.
   */
  public static boolean calculateStaticFromContext(PsiElement p0) { return false; }
  /** The type to declare for the expression; with no type evaluation here, the any type. */
  public static String guessTypeForExpression(JSExpression p0, PsiFile p1, boolean p2) { return "*"; }
}
