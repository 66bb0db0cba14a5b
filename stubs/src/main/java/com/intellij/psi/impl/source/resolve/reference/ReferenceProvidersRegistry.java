package com.intellij.psi.impl.source.resolve.reference;

import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.PsiReferenceProvider;
import com.intellij.psi.PsiReferenceRegistrar;
import com.intellij.util.ProcessingContext;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * Stand-in for com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry: the registrar that the
 * reference contributors fill, and the references its providers give for an element.
 */
public class ReferenceProvidersRegistry {
  private static final PsiReferenceRegistrar ourRegistrar = new PsiReferenceRegistrar();

  public static PsiReferenceRegistrar getRegistrar() {
    return ourRegistrar;
  }

  public static PsiReference[] getReferencesFromProviders(PsiElement element) {
    final List<PsiReference> result = new ArrayList<PsiReference>();
    for (PsiReferenceProvider provider : ourRegistrar.getProviders(element)) {
      final PsiReference[] references = provider.getReferencesByElement(element, new ProcessingContext());
      if (references != null) {
        for (PsiReference reference : references) {
          if (reference != null) result.add(reference);
        }
      }
    }
    return result.toArray(new PsiReference[0]);
  }

  public static PsiReference[] getReferencesFromProviders(PsiElement element, Object hints) {
    return getReferencesFromProviders(element);
  }
}
