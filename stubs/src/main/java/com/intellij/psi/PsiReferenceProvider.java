// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi;

import com.intellij.util.ProcessingContext;

/** Stand-in for com.intellij.psi.PsiReferenceProvider: only what this project calls, see stubs/README.md. */
public class PsiReferenceProvider {
  public PsiReference[] getReferencesByElement(PsiElement p0, ProcessingContext p1) { return null; }
  public <R> R getText() { return null; }
  public PsiReference[] getAllReferences() { return null; }
}
