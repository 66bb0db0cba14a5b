package com.intellij.psi;

import com.intellij.patterns.ElementPattern;
import com.intellij.util.ProcessingContext;
import java.util.ArrayList;
import java.util.List;
import java.util.function.Predicate;

/**
 * Stand-in for com.intellij.psi.PsiReferenceRegistrar: where reference contributors register their providers, each
 * for the elements a pattern (or condition) accepts; higher priorities come first.
 */
public class PsiReferenceRegistrar {
  public static final double DEFAULT_PRIORITY = 0.0;

  private final List<ElementPattern<? extends PsiElement>> myPatterns = new ArrayList<ElementPattern<? extends PsiElement>>();
  private final List<Predicate<PsiElement>> myPlaces = new ArrayList<Predicate<PsiElement>>();
  private final List<PsiReferenceProvider> myProviders = new ArrayList<PsiReferenceProvider>();
  private final List<Double> myPriorities = new ArrayList<Double>();

  public synchronized void registerReferenceProvider(Predicate<PsiElement> place, PsiReferenceProvider provider) {
    register(null, place, provider, DEFAULT_PRIORITY);
  }

  public void registerReferenceProvider(ElementPattern<? extends PsiElement> pattern, PsiReferenceProvider provider) {
    registerReferenceProvider(pattern, provider, DEFAULT_PRIORITY);
  }

  public synchronized void registerReferenceProvider(ElementPattern<? extends PsiElement> pattern, PsiReferenceProvider provider,
                                                     double priority) {
    register(pattern, null, provider, priority);
  }

  private void register(ElementPattern<? extends PsiElement> pattern, Predicate<PsiElement> place, PsiReferenceProvider provider,
                        double priority) {
    int i = 0;
    while (i < myPriorities.size() && myPriorities.get(i) >= priority) i++;
    myPatterns.add(i, pattern);
    myPlaces.add(i, place);
    myProviders.add(i, provider);
    myPriorities.add(i, priority);
  }

  /** The providers whose pattern accepts element, each with the context its pattern filled, by priority. */
  public synchronized List<PsiReferenceProvider> getProviders(PsiElement element, List<ProcessingContext> contexts) {
    final List<PsiReferenceProvider> result = new ArrayList<PsiReferenceProvider>();
    for (int i = 0; i < myProviders.size(); i++) {
      ProcessingContext context = new ProcessingContext();
      boolean accepted = myPatterns.get(i) != null ? myPatterns.get(i).accepts(element, context) : myPlaces.get(i).test(element);
      if (accepted) {
        result.add(myProviders.get(i));
        if (contexts != null) contexts.add(context);
      }
    }
    return result;
  }

  /** The providers registered for the places that accept element, by priority, then in order of registration. */
  public List<PsiReferenceProvider> getProviders(PsiElement element) {
    return getProviders(element, null);
  }
}
