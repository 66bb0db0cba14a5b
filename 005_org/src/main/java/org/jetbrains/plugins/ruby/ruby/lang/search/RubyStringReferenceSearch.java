/*
 * Answers a references search for a Ruby element by scanning string literals for its name. The
 * name is read in a read action and the scope is narrowed to Ruby files. Each word hit inside
 * strings then goes to a RubyCodeOccurrenceProcessor built from the element and the consumer.
 */
package org.jetbrains.plugins.ruby.ruby.lang.search;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.PsiSearchHelper;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.UsageSearchContext;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.util.Processor;
import com.intellij.util.QueryExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;

public class RubyStringReferenceSearch implements QueryExecutor<PsiReference, ReferencesSearch.SearchParameters> {

  @Override
  public boolean execute(@NotNull final ReferencesSearch.SearchParameters queryParameters, @NotNull final Processor<PsiReference> consumer) {
    final PsiElement element = queryParameters.getElementToSearch();

    // Non-Ruby targets are left to other searchers; true means nothing stopped the search.
    if (!(element instanceof RPsiElement)) return true;

    final String name = ApplicationManager.getApplication().runReadAction(new Computable<String>() {
      @Override
      public String compute() {
        return ((RPsiElement)element).getName();
      }
    });

    // A null or empty name gives no word to look for, so this searcher adds nothing.
    if (StringUtil.isEmpty(name)) return true;

    SearchScope searchScope = RubyPsiUtil.restrictScopeToRubyFiles(new Computable<SearchScope>() {
      @Override
      public SearchScope compute() {
        return queryParameters.getEffectiveSearchScope();
      }
    });

    RubyCodeOccurrenceProcessor locationProcessor = new RubyCodeOccurrenceProcessor(element, consumer);
    // IN_STRINGS limits hits to string contents, and the final true makes the match
    // case-sensitive, so a name Foo does not match foo.
    return PsiSearchHelper.SERVICE.getInstance(element.getProject()).processElementsWithWord(locationProcessor, searchScope, name,
                                                                                             UsageSearchContext.IN_STRINGS, true);
  }

}
