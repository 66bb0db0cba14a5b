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
    private final PsiElement myElementToSearch;
    private final SearchScope myScope;
    private final boolean myIgnoreAccessScope;

    public SearchParameters() {
      this(null, null, false);
    }

    public SearchParameters(PsiElement elementToSearch, SearchScope scope, boolean ignoreAccessScope) {
      myElementToSearch = elementToSearch;
      myScope = scope;
      myIgnoreAccessScope = ignoreAccessScope;
    }

    public PsiElement getElementToSearch() { return myElementToSearch; }
    public SearchScope getScope() { return myScope; }

    /** The scope to search: the one asked for, or the element's project when none was given. */
    public SearchScope getEffectiveSearchScope() {
      if (myScope != null) return myScope;
      return myElementToSearch == null ? null : com.intellij.psi.search.GlobalSearchScope.allScope(myElementToSearch.getProject());
    }
  }
}
