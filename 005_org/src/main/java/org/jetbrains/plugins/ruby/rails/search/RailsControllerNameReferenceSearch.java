/*
 * Finds references to a Rails controller class by searching for the controller's name as a word.
 * The search is delegated to RailsDoubleExtFileReferenceSearch.searchReferencesFor, without the
 * extra text-content bit.
 */
package org.jetbrains.plugins.ruby.rails.search;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.util.Processor;
import com.intellij.util.QueryExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.rails.model.RailsController;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.classes.RClass;

public class RailsControllerNameReferenceSearch implements QueryExecutor<PsiReference, ReferencesSearch.SearchParameters> {

  @Override
  public boolean execute(@NotNull final ReferencesSearch.SearchParameters parameters, @NotNull final Processor<PsiReference> processor) {
    final PsiElement elementToSearch = parameters.getElementToSearch();
    // Elements that are not RClass are left to other executors.
    if (!(elementToSearch instanceof RClass)) {
      return true;
    }
    final RClass classToSearch = (RClass)elementToSearch;

    // RailsController.fromClass gives null for a class it does not treat as a controller; the
    // resulting null name makes searchReferencesFor return true without searching.
    final String controllerName = ApplicationManager.getApplication().runReadAction(new Computable<String>() {
      @Nullable
      @Override
      public String compute() {
        RailsController controller = RailsController.fromClass(classToSearch);
        return controller != null ? controller.getName() : null;
      }
    });
    // Passing false keeps the search-context mask at its base value of 5.
    return RailsDoubleExtFileReferenceSearch.searchReferencesFor(controllerName, elementToSearch, parameters, processor, false);
  }
}
