/*
 * Extends reference search for Ruby containers to the other spelling of their name: a camel-case
 * name is searched as its underscored form, and an underscored name as its camel-case form. The
 * name is read under a read action and converted with NamingConventions. The converted word is
 * then handed to PsiSearchHelper over the effective scope, restricted to Ruby files.
 * RubyCodeOccurrenceProcessor passes each match on to the caller's processor.
 */
package org.jetbrains.plugins.ruby.rails.search;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.PsiSearchHelper;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.util.Processor;
import com.intellij.util.QueryExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;
import org.jetbrains.plugins.ruby.ruby.lang.search.RubyCodeOccurrenceProcessor;
import org.jetbrains.plugins.ruby.utils.NamingConventions;

public class RailsCamelUnderscoreSearch implements QueryExecutor<PsiReference, ReferencesSearch.SearchParameters> {

  @Override
  public boolean execute(@NotNull final ReferencesSearch.SearchParameters params, @NotNull final Processor<PsiReference> processor) {
    final PsiElement element = params.getElementToSearch();

    // Only RContainer elements are handled; returning true for any other element lets the query go
    // on with other executors.
    if (!(element instanceof RContainer)) {
      return true;
    }

    // PSI is read inside a read action because query executors can run off the event thread.
    final String currentName = ApplicationManager.getApplication().runReadAction(new Computable<String>() {
      @Override
      public String compute() {
        return ((RContainer)element).getName();
      }
    });
    if (StringUtil.isEmpty(currentName)) {
      return true;
    }

    // A name that fits neither convention leaves searchName null, and nothing is searched.
    String searchName = null;
    if (NamingConventions.isInCamelCase(currentName)) {
      searchName = NamingConventions.toUnderscoreCase(currentName);
    } else if (NamingConventions.isInUnderscoredCase(currentName)) {
      searchName = NamingConventions.toCamelCase(currentName);
    }
    // Also skips the case where conversion returns identical text, so that only a differently
    // spelled word is searched.
    if (searchName == null || currentName.equals(searchName)) {
      return true;
    }

    final SearchScope scope = RubyPsiUtil.restrictScopeToRubyFiles(new Computable<SearchScope>() {
      @Override
      public SearchScope compute() {
        return params.getEffectiveSearchScope();
      }
    });
    // Words are matched case-sensitively, and the search-context bit mask is 5, the same value the
    // other Rails executors use.
    final boolean caseSentitive = true;
    final short searchContext = 5;

    final RubyCodeOccurrenceProcessor occurrenceProcessor = new RubyCodeOccurrenceProcessor(element, processor);
    // The helper's result is returned as is, so a false from the caller's processor stops the
    // whole query.
    return PsiSearchHelper.SERVICE.getInstance(element.getProject()).processElementsWithWord(occurrenceProcessor,
                                                                                             scope,
                                                                                             searchName,
                                                                                             searchContext,
                                                                                             caseSentitive);
  }
}
