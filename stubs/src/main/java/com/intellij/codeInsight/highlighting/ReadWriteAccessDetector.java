// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.highlighting;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

/** Stand-in for com.intellij.codeInsight.highlighting.ReadWriteAccessDetector: only what this project calls, see stubs/README.md. */
public class ReadWriteAccessDetector {
  public boolean isReadWriteAccessible(PsiElement p0) { return false; }
  public boolean isDeclarationWriteAccess(PsiElement p0) { return false; }
  public Object getReferenceAccess(PsiElement p0, PsiReference p1) { return null; }
  public Object getExpressionAccess(PsiElement p0) { return null; }
  public static class Access {
  }
}
