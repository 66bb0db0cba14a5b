/*
 * Query factory for the methods that a given Ruby method overrides. search wraps the method in
 * SearchParameters and asks the shared INSTANCE for a query whose results are de-duplicated.
 * Executors registered as extensions in the plugin namespace supply the elements.
 */
package org.jetbrains.plugins.ruby.ruby.lang.search.overriden;

import com.intellij.psi.PsiElement;
import com.intellij.psi.search.searches.ExtensibleQueryFactory;
import com.intellij.util.Query;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public class RubySuperMethodsSearch extends ExtensibleQueryFactory<PsiElement, RubySuperMethodsSearch.SearchParameters> {
  /**
   * Single shared factory; the private constructor means queries are built only through it.
   */
  public static RubySuperMethodsSearch INSTANCE = new RubySuperMethodsSearch();

  public static class SearchParameters {
    private final RMethod derivedMethod;


    public SearchParameters(RMethod derivedMethod) {
      this.derivedMethod = derivedMethod;
    }

    public RMethod getDerivedMethod() {
      return derivedMethod;
    }
  }

  private RubySuperMethodsSearch() {
    super("org.jetbrains.plugins.ruby");
  }

  public static Query<PsiElement> search(RMethod derivedMethod) {
    SearchParameters queryParameters = new SearchParameters(derivedMethod);
    return RubySuperMethodsSearch.INSTANCE.createUniqueResultsQuery(queryParameters);
  }
}
