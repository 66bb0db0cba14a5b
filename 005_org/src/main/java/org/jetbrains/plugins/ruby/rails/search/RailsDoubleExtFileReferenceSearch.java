/*
 * Finds references to a view file, which is either an RFile or a file accepted by
 * SprocketsReferenceProvider, by the action method name that ViewsConventions derives from the
 * file. It also supplies searchReferencesFor, which the controller search shares. That method
 * reads the effective scope and asks PsiSearchHelper for each element containing the word. For
 * each such element it passes on to the consumer a reference at the hit offset that resolves to
 * the searched element. All PSI and VFS reads happen inside read actions.
 */
package org.jetbrains.plugins.ruby.rails.search;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiLanguageInjectionHost;
import com.intellij.psi.PsiReference;
import com.intellij.psi.ReferenceRange;
import com.intellij.psi.search.LocalSearchScope;
import com.intellij.psi.search.PsiSearchHelper;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.TextOccurenceProcessor;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.util.Processor;
import com.intellij.util.QueryExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.codeInsight.sprockets.SprocketsReferenceProvider;
import org.jetbrains.plugins.ruby.rails.nameConventions.ViewsConventions;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RFile;

public class RailsDoubleExtFileReferenceSearch implements QueryExecutor<PsiReference, ReferencesSearch.SearchParameters> {

  @Override
  public boolean execute(@NotNull final ReferencesSearch.SearchParameters parameters, @NotNull final Processor<PsiReference> processor) {
    final PsiElement elementToSearch = parameters.getElementToSearch();
    // Sprockets-applicable files are accepted even when they are not RFiles; the same flag later
    // adds the extra search-context bit.
    final boolean isAlternateJavascriptTemplate = elementToSearch instanceof PsiFile && SprocketsReferenceProvider.isApplicable(elementToSearch);
    if (!(elementToSearch instanceof RFile) && !isAlternateJavascriptTemplate) {
      return true;
    }

    final PsiFile fileToSearch = (PsiFile) elementToSearch;
    final String searchName = ApplicationManager.getApplication().runReadAction(new Computable<String>() {
      @Nullable
      @Override
      public String compute() {
        final VirtualFile virtualFile = fileToSearch.getVirtualFile();
        // A file without a virtual file yields a null name, and searchReferencesFor then returns
        // true without searching.
        return virtualFile != null ? ViewsConventions.getActionMethodNameByView(virtualFile) : null;
      }
    });
    return searchReferencesFor(searchName, elementToSearch, parameters, processor, isAlternateJavascriptTemplate);
  }

  /**
   * Returns true at once for a null or empty name; otherwise it returns the helper's result, which
   * is false only when the consumer stopped the search.
   */
  public static boolean searchReferencesFor(@Nullable final String searchName,
                                            final PsiElement elementToSearch,
                                            final ReferencesSearch.SearchParameters params,
                                            final Processor<PsiReference> consumer,
                                            final boolean incTextContent) {
    if (StringUtil.isEmpty(searchName)) {
      return true;
    }

    final SearchScope scope = ApplicationManager.getApplication().runReadAction(new Computable<SearchScope>() {
      @Override
      public SearchScope compute() {
        return params.getEffectiveSearchScope();
      }
    });
    // Injection hosts are skipped only when the scope is a LocalSearchScope that asks to ignore
    // injected PSI; other scope types never skip them.
    final boolean ignoreInjectedPsi = scope instanceof LocalSearchScope && ((LocalSearchScope)scope).isIgnoreInjectedPsi();

    final TextOccurenceProcessor occurrenceProcessor = new TextOccurenceProcessor() {
      @Override
      public boolean execute(PsiElement element, int offsetInElement) {
        if (ignoreInjectedPsi && element instanceof PsiLanguageInjectionHost) {
          return true;
        }
        // Only references whose range covers the hit offset are checked. The first such reference
        // that resolves to elementToSearch goes to the consumer, and the consumer's answer decides
        // whether the scan continues.
        for (PsiReference ref : element.getReferences()) {
          if (ReferenceRange.containsOffsetInElement(ref, offsetInElement)) {
            if (ref.isReferenceTo(elementToSearch)) {
              return consumer.process(ref);
            }
          }
        }
        return true;
      }
    };
    // Case sensitivity follows the searched element's language rather than being fixed to true as
    // in the other executors.
    final boolean caseSensitive = elementToSearch.getLanguage().isCaseSensitive();
    short searchContext = 5;
    if (incTextContent) {
      // With incTextContent set, the mask becomes 5 | 2 = 7.
      searchContext |= 2;
    }
    // Unlike the sibling executors, the scope here is not restricted to Ruby files.
    return PsiSearchHelper.SERVICE.getInstance(elementToSearch.getProject()).processElementsWithWord(occurrenceProcessor,
                                                                                                     scope,
                                                                                                     searchName,
                                                                                                     searchContext,
                                                                                                     caseSensitive);
  }
}
