// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.codeStyle;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.psi.codeStyle.CodeStyleManager: only what this project calls, see stubs/README.md. */
public class CodeStyleManager {
  public void reformatText(PsiFile p0, int p1, int p2) { }
  public static CodeStyleManager getInstance(Object p0) { return null; }
  public void reformatRange(PsiElement p0, int p1, int p2) { }
}
