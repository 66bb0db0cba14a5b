/*
 * Gives fixed answers here: never accessible, and always Read. The platform's class is abstract.
 */
package com.intellij.codeInsight.highlighting;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

/** Stand-in for com.intellij.codeInsight.highlighting.ReadWriteAccessDetector: only what this project calls, see stubs/README.md. */
public class ReadWriteAccessDetector {
  public boolean isReadWriteAccessible(PsiElement p0) { return false; }
  public boolean isDeclarationWriteAccess(PsiElement p0) { return false; }
  public Access getReferenceAccess(PsiElement p0, PsiReference p1) { return Access.Read; }
  public Access getExpressionAccess(PsiElement p0) { return Access.Read; }
  public enum Access { Read, Write, ReadWrite }
}
