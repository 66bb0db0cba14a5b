/*
 * Finds references to a Rails partial view file by searching Ruby files for the file name with its
 * first character and all extensions removed. Under a read action, the element is accepted only if
 * it is a PsiFile that RailsPartialView.fromFile recognizes. The trimmed name is then searched as
 * a case-sensitive word, with hits passed through RubyCodeOccurrenceProcessor.
 */
package org.jetbrains.plugins.ruby.rails.search;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.NullableComputable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.PsiSearchHelper;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.util.Processor;
import com.intellij.util.QueryExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsPartialView;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.search.RubyCodeOccurrenceProcessor;

public class RailsPartialViewReferenceSearch implements QueryExecutor<PsiReference, ReferencesSearch.SearchParameters> {

  @Override
  public boolean execute(@NotNull final ReferencesSearch.SearchParameters params, @NotNull final Processor<PsiReference> processor) {
    final PsiElement element = params.getElementToSearch();
    // Yields null for any element that is not a recognized partial file, which ends the search
    // below.
    final String searchName = ApplicationManager.getApplication().runReadAction(new NullableComputable<String>() {
      @Override
      public String compute() {
        if (element instanceof PsiFile && RailsPartialView.fromFile((PsiFile)element) != null) {
          return ((PsiFile)element).getName();
        }
        return null;
      }
    });

    if (searchName == null) {
      return true;
    }
    
    // Drops the first character, then keeps only the text before the first dot. For example,
    // "_form.html.erb" becomes "form.html.erb" and then "form".
    String normalizedName = searchName.substring(1);
    final int firstDot = normalizedName.indexOf('.');
    // A name with no dot after its first character, such as "_form", has no extension and is not
    // searched.
    if (firstDot == -1) {
      return true;
    }
    normalizedName = normalizedName.substring(0, firstDot);

    final SearchScope scope = RubyPsiUtil.restrictScopeToRubyFiles(new Computable<SearchScope>() {
      @Override
      public SearchScope compute() {
        return params.getEffectiveSearchScope();
      }
    });

    final boolean caseSentitive = true;
    final short searchContext = 5;
    final RubyCodeOccurrenceProcessor occurrenceProcessor = new RubyCodeOccurrenceProcessor(element, processor);
    // Only the shortened word is searched, so text containing the full file name matches only
    // where the index splits out that word.
    return PsiSearchHelper.SERVICE.getInstance(element.getProject()).processElementsWithWord(occurrenceProcessor, scope,
                                                                                                     normalizedName,
                                                                                                     searchContext,
                                                                                                     caseSentitive);
  }
}
