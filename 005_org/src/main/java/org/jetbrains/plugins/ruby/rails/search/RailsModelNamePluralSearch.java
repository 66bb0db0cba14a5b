/*
 * Finds references to a Rails model class through the plural of its model name, searched as a word
 * in Ruby files. The class must belong to a module whose InflectorService is available. The model
 * name comes from RailsModel.fromClass under a read action and is pluralized by that inflector.
 * Matches go through RubyCodeOccurrenceProcessor to the caller's processor.
 */
package org.jetbrains.plugins.ruby.rails.search;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.PsiSearchHelper;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.util.Processor;
import com.intellij.util.QueryExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.InflectorService;
import org.jetbrains.plugins.ruby.rails.model.RailsModel;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;
import org.jetbrains.plugins.ruby.ruby.lang.search.RubyCodeOccurrenceProcessor;

public class RailsModelNamePluralSearch implements QueryExecutor<PsiReference, ReferencesSearch.SearchParameters> {

  @Override
  public boolean execute(@NotNull final ReferencesSearch.SearchParameters params, @NotNull final Processor<PsiReference> processor) {
    final PsiElement elementToSearch = params.getElementToSearch();
    if (!(elementToSearch instanceof RClass)) {
      return true;
    }

    // Elements outside any module have no inflector to pluralize with, so they are left alone.
    final Module module = ModuleUtil.findModuleForPsiElement(elementToSearch);
    if (module == null) {
      return true;
    }

    final InflectorService inflector = InflectorService.getInstance(module);
    // Without an available inflector no plural can be built, and the search is skipped.
    if (!inflector.isInflectorAvailable()) {
      return true;
    }

    final RClass classToSearch = (RClass)elementToSearch;
    // The model name is read inside a read action but pluralized outside it; only the pluralized
    // result is tested for null below.
    final String searchName = inflector.pluralize(ApplicationManager.getApplication().runReadAction(new Computable<String>() {
      @Nullable
      @Override
      public String compute() {
        RailsModel model = RailsModel.fromClass(classToSearch);
        return model != null ? model.getName() : null;
      }
    }));
    if (searchName == null) {
      return true;
    }

    // The effective scope is read through the Computable and narrowed to Ruby files.
    final SearchScope scope = RubyPsiUtil.restrictScopeToRubyFiles(new Computable<SearchScope>() {
      @Override
      public SearchScope compute() {
        return params.getEffectiveSearchScope();
      }
    });
    // Case-sensitive word matching with context mask 5, as in the camel/underscore search.
    final boolean caseSentitive = true;
    final short searchContext = 5;

    final RubyCodeOccurrenceProcessor occurrenceProcessor = new RubyCodeOccurrenceProcessor(elementToSearch, processor);
    // Returns false only if the caller's processor stopped the search.
    return PsiSearchHelper.SERVICE.getInstance(elementToSearch.getProject()).processElementsWithWord(occurrenceProcessor, scope,
                                                                                                     searchName,
                                                                                                     searchContext,
                                                                                                     caseSentitive);
  }
}
