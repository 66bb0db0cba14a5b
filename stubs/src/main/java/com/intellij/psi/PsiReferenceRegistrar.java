package com.intellij.psi;

import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for com.intellij.psi.PsiReferenceRegistrar: where reference contributors register their providers, each
 * for the elements a condition accepts.
 */
public class PsiReferenceRegistrar {
  public static final double DEFAULT_PRIORITY = 0.0;

  private final List<Predicate<PsiElement>> myPlaces = new ArrayList<Predicate<PsiElement>>();
  private final List<PsiReferenceProvider> myProviders = new ArrayList<PsiReferenceProvider>();

  public synchronized void registerReferenceProvider(Predicate<PsiElement> place, PsiReferenceProvider provider) {
    myPlaces.add(place);
    myProviders.add(provider);
  }

  /** The providers registered for the places that accept element, in order of registration. */
  public synchronized List<PsiReferenceProvider> getProviders(PsiElement element) {
    final List<PsiReferenceProvider> result = new ArrayList<PsiReferenceProvider>();
    for (int i = 0; i < myPlaces.size(); i++) {
      if (myPlaces.get(i).test(element)) result.add(myProviders.get(i));
    }
    return result;
  }
}
