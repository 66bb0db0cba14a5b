// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.validation.fixes;

import com.intellij.lang.javascript.psi.JSExpression;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Written from its callers in this project: only the members that they use. */
public class BaseCreateFix {
  public static boolean calculateStaticFromContext(PsiElement p0) { return false; }
  public static void guessTypeForExpression(JSExpression p0, PsiFile p1, boolean p2) { }
}
