package com.intellij.psi.search.searches;

import com.intellij.psi.PsiElement;
import com.intellij.psi.search.SearchScope;

/** Stand-in for com.intellij.psi.search.searches.ReferencesSearch: only what this project calls, see stubs/README.md. */
public class ReferencesSearch {
  /** The references to the element in the files the project has open: each element's references that resolve to it. */
  public static com.intellij.util.Query<com.intellij.psi.PsiReference> search(PsiElement element, SearchScope scope) {
    java.util.List<com.intellij.psi.PsiReference> found = new java.util.ArrayList<com.intellij.psi.PsiReference>();
    if (element == null || element.getProject() == null) return new com.intellij.util.Query<com.intellij.psi.PsiReference>(found);
    for (com.intellij.psi.PsiFile file : com.intellij.psi.PsiManager.getInstance(element.getProject()).getRegisteredFiles()) {
      collect(file, element, found);
    }
    return new com.intellij.util.Query<com.intellij.psi.PsiReference>(found);
  }

  private static void collect(PsiElement place, PsiElement target, java.util.List<com.intellij.psi.PsiReference> found) {
    for (com.intellij.psi.PsiReference reference : place.getReferences()) {
      if (reference.isReferenceTo(target)) found.add(reference);
    }
    for (PsiElement child = place.getFirstChild(); child != null; child = child.getNextSibling()) collect(child, target, found);
  }

  public static com.intellij.util.Query<com.intellij.psi.PsiReference> search(Object element) {
    return element instanceof PsiElement ? search((PsiElement)element, null) : new com.intellij.util.Query<com.intellij.psi.PsiReference>();
  }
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
