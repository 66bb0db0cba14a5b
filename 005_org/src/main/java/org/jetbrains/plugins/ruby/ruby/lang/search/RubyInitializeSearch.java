/*
 * Finds the calls that create objects through an initialize method. For an RMethod named
 * "initialize", execute restricts the scope to Ruby files and runs a case-sensitive word search
 * for "new". Each occurrence goes to a RubyInitializeOccurenceProcessor, which keeps only the
 * NewQualifiedReference references that resolve to this method.
 */
package org.jetbrains.plugins.ruby.ruby.lang.search;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.PsiSearchHelper;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.TextOccurenceProcessor;
import com.intellij.psi.search.UsageSearchContext;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.util.Processor;
import com.intellij.util.QueryExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;

public class RubyInitializeSearch implements QueryExecutor<PsiReference, ReferencesSearch.SearchParameters> {
  // Looks for "MyKlass.new".

  public boolean execute(@NotNull final ReferencesSearch.SearchParameters params, @NotNull final Processor<PsiReference> processor) {
    final PsiElement element = params.getElementToSearch();
    // Anything other than a method returns true, so other searchers carry on.
    if (!(element instanceof RMethod)) {
      return true;
    }

    final RMethod method = (RMethod)element;

    // The name is read inside a read action, as PSI access requires.
    final String name = ApplicationManager.getApplication().runReadAction(new Computable<String>() {
      @Override
      public String compute() {
        return method.getName();
      }
    });
    // Only a method named exactly "initialize" is reached this way, and other methods are left to
    // other executors.
    if (!"initialize".equals(name)) {
      return true;
    }

    final SearchScope scope = RubyPsiUtil.restrictScopeToRubyFiles(new Computable<SearchScope>() {
      public SearchScope compute() {
        return params.getEffectiveSearchScope();
      }
    });

    TextOccurenceProcessor handler = new RubyInitializeOccurenceProcessor(element, processor);

    // The word searched is "new" rather than the method name, since callers write Klass.new
    // instead of calling initialize.
    return PsiSearchHelper.SERVICE.getInstance(element.getProject()).processElementsWithWord(handler,
            scope, "new", UsageSearchContext.IN_CODE, true);
  }

}
