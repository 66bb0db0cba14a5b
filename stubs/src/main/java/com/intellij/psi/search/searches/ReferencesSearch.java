package com.intellij.psi.search.searches;

import com.intellij.psi.PsiElement;
import com.intellij.psi.search.SearchScope;

/** Stand-in for com.intellij.psi.search.searches.ReferencesSearch: the references to an element among the project's files. */
public class ReferencesSearch {
  /**
   * The references to the element in the scope (all the project's files when null): each reference of the project's
   * files (the element's own and the registered providers') that is a reference to it, then what the executors
   * registered under referencesSearch find.
   */
  public static com.intellij.util.Query<com.intellij.psi.PsiReference> search(PsiElement element, SearchScope scope) {
    // Scans every registered file right away, where IntelliJ returns a lazy query; a null scope
    // takes all files here, where IntelliJ uses the element's use scope.
    final java.util.List<com.intellij.psi.PsiReference> found = new java.util.ArrayList<com.intellij.psi.PsiReference>();
    for (com.intellij.psi.PsiFile file : com.intellij.psi.PsiManager.getInstance(element.getProject()).getRegisteredFiles()) {
      if (scope instanceof com.intellij.psi.search.GlobalSearchScope && file.getVirtualFile() != null
          && !((com.intellij.psi.search.GlobalSearchScope)scope).contains(file.getVirtualFile())) continue;
      collect(file, element, found);
    }
    SearchParameters parameters = new SearchParameters(element, scope, false);
    for (Object executor : com.intellij.openapi.extensions.Extensions.<Object>getExtensions("com.intellij.referencesSearch")) {
      if (!(executor instanceof com.intellij.util.QueryExecutor)) continue;
      @SuppressWarnings("unchecked")
      com.intellij.util.QueryExecutor<com.intellij.psi.PsiReference, SearchParameters> e = (com.intellij.util.QueryExecutor<com.intellij.psi.PsiReference, SearchParameters>)executor;
      e.execute(parameters, new com.intellij.util.Processor<com.intellij.psi.PsiReference>() {
        public boolean process(com.intellij.psi.PsiReference reference) {
          if (!found.contains(reference)) found.add(reference);
          return true;
        }
      });
    }
    return new com.intellij.util.Query<com.intellij.psi.PsiReference>(found);
  }

  private static void collect(PsiElement e, PsiElement target, java.util.List<com.intellij.psi.PsiReference> found) {
    for (com.intellij.psi.PsiReference reference : com.intellij.psi.impl.source.resolve.reference.ReferenceProvidersRegistry.getAllReferences(e)) {
      if (reference.isReferenceTo(target)) found.add(reference);
    }
    for (PsiElement child = e.getFirstChild(); child != null; child = child.getNextSibling()) collect(child, target, found);
  }

  public static com.intellij.util.Query<com.intellij.psi.PsiReference> search(Object element) {
    return element instanceof PsiElement ? search((PsiElement)element, null) : new com.intellij.util.Query<com.intellij.psi.PsiReference>();
  }
  /**
   * ignoreAccessScope is dropped, so the executors always get false.
   */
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
      // Falls back to all files, where IntelliJ uses the element's use scope.
      return myElementToSearch == null ? null : com.intellij.psi.search.GlobalSearchScope.allScope(myElementToSearch.getProject());
    }
  }
}
