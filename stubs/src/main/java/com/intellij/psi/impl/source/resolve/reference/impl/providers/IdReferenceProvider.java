// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.impl.source.resolve.reference.impl.providers;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;

/** Stand-in for com.intellij.psi.impl.source.resolve.reference.impl.providers.IdReferenceProvider: only what this project calls, see stubs/README.md. */
public class IdReferenceProvider {
  public static class GlobalAttributeValueSelfReference implements PsiReference {
    public GlobalAttributeValueSelfReference() {}
    /**
     * Ignores both arguments, while IntelliJ's reference keeps the element and the soft flag.
     */
    public GlobalAttributeValueSelfReference(PsiElement p0, boolean p1) {}
  }
}
