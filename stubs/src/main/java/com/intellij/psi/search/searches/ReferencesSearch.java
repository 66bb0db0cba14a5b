package com.intellij.psi.search.searches;

import com.intellij.psi.PsiElement;
import com.intellij.psi.search.SearchScope;

/** Stand-in for com.intellij.psi.search.searches.ReferencesSearch: only what this project calls, see stubs/README.md. */
public class ReferencesSearch {
  public static com.intellij.util.Query<com.intellij.psi.PsiReference> search(PsiElement p0, SearchScope p1) { return new com.intellij.util.Query<com.intellij.psi.PsiReference>(); }
  public static com.intellij.util.Query<com.intellij.psi.PsiReference> search(Object p0) { return new com.intellij.util.Query<com.intellij.psi.PsiReference>(); }
  public static com.intellij.util.Query<com.intellij.psi.PsiReference> search(PsiElement element, SearchScope scope, boolean ignoreAccessScope) {
    return search(element, scope);
  }
  public static class SearchParameters {
  }
}
