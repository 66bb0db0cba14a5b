/*
 * Query factory for the methods that override a given Ruby method, built like the super-methods
 * factory. search wraps the method in SearchParameters and returns a de-duplicated query from the
 * shared INSTANCE, filled by registered executors.
 */
package org.jetbrains.plugins.ruby.ruby.lang.search.overriding;

import com.intellij.psi.PsiElement;
import com.intellij.psi.search.searches.ExtensibleQueryFactory;
import com.intellij.util.Query;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public class RubyOverridingMethodsSearch extends ExtensibleQueryFactory<PsiElement, RubyOverridingMethodsSearch.SearchParameters> {
  public static RubyOverridingMethodsSearch INSTANCE = new RubyOverridingMethodsSearch();

  public static class SearchParameters {
    private final RMethod overridenMethod;


    public SearchParameters(RMethod overridenMethod) {
      this.overridenMethod = overridenMethod;
    }

    public RMethod getOverridenMethod() {
      return overridenMethod;
    }
  }

  private RubyOverridingMethodsSearch() {
    super("org.jetbrains.plugins.ruby");
  }

  /**
   * The argument is stored as the overridden method whose overriders are sought.
   */
  public static Query<PsiElement> search(RMethod derivedMethod) {
    SearchParameters queryParameters = new SearchParameters(derivedMethod);
    return RubyOverridingMethodsSearch.INSTANCE.createUniqueResultsQuery(queryParameters);
  }
}
