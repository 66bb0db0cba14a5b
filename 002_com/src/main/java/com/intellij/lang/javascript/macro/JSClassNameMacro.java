// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lang.javascript.macro;
import com.intellij.psi.PsiElement;

import com.intellij.codeInsight.template.ExpressionContext;

/** Written from its callers in this project: only the members that they use. */
public class JSClassNameMacro {
  public static PsiElement findElementAtCaret(ExpressionContext p0) { return null; }
}
