package com.intellij.psi;

import com.intellij.util.ProcessingContext;

/** Stand-in for com.intellij.psi.PsiReferenceProvider: gives the references of the elements it is registered for. */
public abstract class PsiReferenceProvider {
  public abstract PsiReference[] getReferencesByElement(PsiElement element, ProcessingContext context);

}
