package com.intellij.psi;

import com.intellij.openapi.util.TextRange;
import com.intellij.util.IncorrectOperationException;

/** Stand-in for com.intellij.psi.PsiPolyVariantReferenceBase: only what this project calls, see stubs/README.md. */
public class PsiPolyVariantReferenceBase<T> {
  public Object myElement;
  public PsiPolyVariantReferenceBase() {}
  public PsiPolyVariantReferenceBase(T element) { myElement = element; }
  public ResolveResult[] multiResolve(boolean p0) { return null; }
  public <R> R getContainingFile() { return null; }
  public Object[] getVariants() { return null; }
  protected TextRange calculateDefaultRangeInElement() { return null; }
  public PsiElement handleElementRename(String p0) throws IncorrectOperationException { return null; }
}
