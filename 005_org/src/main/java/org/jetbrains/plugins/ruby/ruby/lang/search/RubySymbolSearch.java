/*
 * Answers a references search for a Ruby symbol by looking for the symbol's source text both in
 * code and inside strings. It mirrors the string search: the text is read in a read action, the
 * scope is narrowed to Ruby files, and word hits go to a RubyCodeOccurrenceProcessor for the
 * symbol and the consumer.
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
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.basicTypes.RSymbol;

public class RubySymbolSearch implements QueryExecutor<PsiReference, ReferencesSearch.SearchParameters> {

  @Override
  public boolean execute(@NotNull final ReferencesSearch.SearchParameters queryParameters, @NotNull final Processor<PsiReference> consumer) {
    final PsiElement element = queryParameters.getElementToSearch();

    if (!(element instanceof RSymbol)) return true;

    final String name = ApplicationManager.getApplication().runReadAction(new Computable<String>() {
      @Override
      public String compute() {
        // The word searched for is the element's text as returned by RubyPsiUtil.getElementText,
        // not getName.
        return RubyPsiUtil.getElementText(element);
      }
    });

    if (StringUtil.isEmpty(name)) return true;

    SearchScope searchScope = RubyPsiUtil.restrictScopeToRubyFiles(new Computable<SearchScope>() {
      @Override
      public SearchScope compute() {
        return queryParameters.getEffectiveSearchScope();
      }
    });

    RubyCodeOccurrenceProcessor locationProcessor = new RubyCodeOccurrenceProcessor(element, consumer);

    // The two contexts are OR-ed into one short mask so a single pass covers code and string hits;
    // the match is case-sensitive.
    return PsiSearchHelper.SERVICE.getInstance(element.getProject()).processElementsWithWord(
        locationProcessor, searchScope, name, (short)(UsageSearchContext.IN_CODE | UsageSearchContext.IN_STRINGS), true
    );
  }
}
