package com.intellij.psi;

/** Stand-in for com.intellij.psi.PsiPolyVariantReference: a reference that may resolve to several elements. */
public interface PsiPolyVariantReference extends PsiReference {
  ResolveResult[] multiResolve(boolean incompleteCode);
}
