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

  /**
   * One registrar for all languages; the host keeps one per language.
   */
  public static PsiReferenceRegistrar getRegistrar() {
    return ourRegistrar;
  }

  public static PsiReference[] getReferencesFromProviders(PsiElement element) {
    final List<PsiReference> result = new ArrayList<PsiReference>();
    final List<ProcessingContext> contexts = new ArrayList<ProcessingContext>();
    final List<PsiReferenceProvider> providers = ourRegistrar.getProviders(element, contexts);
    for (int i = 0; i < providers.size(); i++) {
      final PsiReference[] references = providers.get(i).getReferencesByElement(element, contexts.get(i));
      if (references != null) {
        for (PsiReference reference : references) {
          if (reference != null) result.add(reference);
        }
      }
    }
    return result.toArray(new PsiReference[0]);
  }

  public static PsiReference[] getReferencesFromProviders(PsiElement element, Object hints) {
    // Hints ignored: all matching providers run, where the host lets hints skip some.
    return getReferencesFromProviders(element);
  }

  /** All references of element: its own (getReferences) and those of the providers registered for it. */
  public static PsiReference[] getAllReferences(PsiElement element) {
    final List<PsiReference> result = new ArrayList<PsiReference>();
    final PsiReference[] own = element.getReferences();
    if (own != null) {
      for (PsiReference reference : own) {
        if (reference != null) result.add(reference);
      }
    }
    for (PsiReference reference : getReferencesFromProviders(element)) {
      if (!containsSame(result, reference)) result.add(reference);
    }
    return result.toArray(new PsiReference[0]);
  }

  /** Elements that ask the providers in their own getReferences() give equal references twice: keep one. */
  private static boolean containsSame(List<PsiReference> references, PsiReference reference) {
    for (PsiReference r : references) {
      if (r == reference || r.getClass() == reference.getClass() && r.getElement() == reference.getElement()
                            && r.getRangeInElement().equals(reference.getRangeInElement())) {
        return true;
      }
    }
    return false;
  }
}
