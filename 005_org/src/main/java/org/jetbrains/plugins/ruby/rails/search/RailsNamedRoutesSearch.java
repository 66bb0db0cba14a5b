/*
 * Finds usages of a named route by searching Ruby files for its helper words, which are the route
 * name with "_url" and with "_path" appended. The searched element must be a call inside the Rails
 * app's routes file. RouteParser then lists the module's named routes, and each route whose
 * declaration is this very call is searched.
 */
package org.jetbrains.plugins.ruby.rails.search;

import com.intellij.openapi.module.Module;
import com.intellij.openapi.module.ModuleUtil;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiReference;
import com.intellij.psi.search.PsiSearchHelper;
import com.intellij.psi.search.SearchScope;
import com.intellij.psi.search.searches.ReferencesSearch;
import com.intellij.util.Processor;
import com.intellij.util.QueryExecutor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.rails.model.RailsApp;
import org.jetbrains.plugins.ruby.rails.routes.RouteParser;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.methodCall.RCall;
import org.jetbrains.plugins.ruby.ruby.lang.search.RubyCodeOccurrenceProcessor;

public class RailsNamedRoutesSearch implements QueryExecutor<PsiReference, ReferencesSearch.SearchParameters> {

  @Override
  public boolean execute(@NotNull final ReferencesSearch.SearchParameters params, @NotNull final Processor<PsiReference> processor) {
    final PsiElement elementToSearch = params.getElementToSearch();
    // Only method calls can declare routes; other elements are left to other executors.
    if (!(elementToSearch instanceof RCall)) {
      return true;
    }

    final Module module = ModuleUtil.findModuleForPsiElement(elementToSearch);
    if (module == null) {
      return true;
    }

    final RailsApp app = RailsApp.fromModule(module);
    // A call outside the app's routes file, or a module with no RailsApp, produces no route
    // search.
    if (app == null || !Comparing.equal(elementToSearch.getContainingFile().getVirtualFile(), app.getRoutesFile())) {
      return true;
    }

    final SearchScope scope = RubyPsiUtil.restrictScopeToRubyFiles(new Computable<SearchScope>() {
      @Override
      public SearchScope compute() {
        return params.getEffectiveSearchScope();
      }
    });

    final boolean caseSentitive = true;
    final short searchContext = 5;
    final RubyCodeOccurrenceProcessor occurrenceProcessor = new RubyCodeOccurrenceProcessor(elementToSearch, processor);

    boolean result = true;
    RouteParser routeParser = RouteParser.getInstance(module);
    for (String route : routeParser.getNamedRoutes()) {
      // Identity comparison: the parser's declaration must be this same PSI object. For example, a
      // route named "users" is searched as users_url and users_path.
      if (routeParser.getDeclaration(route) == elementToSearch) {
        PsiSearchHelper searchHelper = PsiSearchHelper.SERVICE.getInstance(elementToSearch.getProject());
        // &= does not short-circuit, so both words are searched for every matching route even
        // after one search returned false; the result is false if any search was stopped.
        result &= searchHelper.processElementsWithWord(occurrenceProcessor, scope, route + "_url", searchContext, caseSentitive);
        result &= searchHelper.processElementsWithWord(occurrenceProcessor, scope, route + "_path", searchContext, caseSentitive);
      }
    }
    return result;
  }
}
