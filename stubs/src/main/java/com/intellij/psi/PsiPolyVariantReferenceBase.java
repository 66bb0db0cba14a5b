package com.intellij.psi;

import com.intellij.openapi.util.TextRange;

/**
 * Stand-in for com.intellij.psi.PsiPolyVariantReferenceBase: a reference base whose targets come from
 * {@link #multiResolve(boolean)}; it resolves when there is exactly one.
 */
public abstract class PsiPolyVariantReferenceBase<T extends PsiElement> extends PsiReferenceBase<T> implements PsiPolyVariantReference {
  public PsiPolyVariantReferenceBase(T element) {
    super(element);
  }

  public PsiPolyVariantReferenceBase(T element, TextRange range) {
    super(element, range);
  }

  public PsiPolyVariantReferenceBase(T element, boolean soft) {
    super(element, soft);
  }

  public PsiPolyVariantReferenceBase(T element, TextRange range, boolean soft) {
    super(element, range, soft);
  }

  @Override
  public PsiElement resolve() {
    ResolveResult[] results = multiResolve(false);
    return results.length == 1 ? results[0].getElement() : null;
  }

  @Override
  public boolean isReferenceTo(PsiElement element) {
    for (ResolveResult result : multiResolve(false)) {
      if (getElement().getManager().areElementsEquivalent(result.getElement(), element)) return true;
    }
    return false;
  }
}
