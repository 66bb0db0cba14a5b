/*
 * Extends reference search to Ruby elements whose name ends in "=", such as a setter method foo=,
 * by searching for the bare name without the trailing equals sign. execute checks the element type
 * and reads its name under a read action, narrows the search scope to Ruby files, then hands each
 * code occurrence of the stripped word to a RubyCodeOccurrenceProcessor, which reports the
 * references there that resolve to the original element.
 */
package org.jetbrains.plugins.ruby.ruby.lang.search;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.PsiSearchHelper;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.TextOccurenceProcessor;
import com.intellij.psi.search.UsageSearchContext;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.util.Processor;
import com.intellij.util.QueryExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;

public class RubyAssignReferenceSearch implements QueryExecutor<PsiReference, ReferencesSearch.SearchParameters> {
    // Looks for similar calls. For example in case of method:
    // def foo=(value)
    //    @foo = value
    // end
    // it looks for foo=, foo +=, "foo =" .. etc

    public boolean execute(@NotNull final ReferencesSearch.SearchParameters params, @NotNull final Processor<PsiReference> processor) {
        final PsiElement element = params.getElementToSearch();
        // Non-Ruby elements are left to other searchers, and returning true lets the overall
        // search go on.
        if (!(element instanceof RPsiElement)) {
            return true;
        }


        final String nameWithEq = ApplicationManager.getApplication().runReadAction(new Computable<String>() {
            public @Nullable String compute() {
                return element instanceof PsiNamedElement ? ((PsiNamedElement) element).getName() : null;
            }
        });
        // A lone "=" would strip to an empty word, so it is skipped along with unnamed elements
        // and names without a trailing equals.
        if (nameWithEq == null || !nameWithEq.endsWith("=") || nameWithEq.length() == 1) {
            return true;
        }

        // For "foo=" this gives "foo", so the word search finds the identifier however the
        // assignment is spaced or combined with an operator.
        final String name = nameWithEq.substring(0, nameWithEq.length() - 1);

        final SearchScope scope = RubyPsiUtil.restrictScopeToRubyFiles(new Computable<SearchScope>() {
            public SearchScope compute() {
                return params.getEffectiveSearchScope();
            }
        });

        TextOccurenceProcessor handler = new RubyCodeOccurrenceProcessor(element, processor);

        // The final true asks for case-sensitive matching, and the helper's result is returned so
        // a processor that stops early ends the whole search.
        return PsiSearchHelper.SERVICE.getInstance(element.getProject()).processElementsWithWord(handler,
                scope, name, UsageSearchContext.IN_CODE, true);
    }
}
