package com.intellij.psi;

/**
 * Stand-in for com.intellij.psi.PsiReferenceContributor: registered as {@code com.intellij.psi.referenceContributor};
 * the host calls it once with the registrar, where it registers its reference providers.
 */
public abstract class PsiReferenceContributor {
  public abstract void registerReferenceProviders(PsiReferenceRegistrar registrar);
}
