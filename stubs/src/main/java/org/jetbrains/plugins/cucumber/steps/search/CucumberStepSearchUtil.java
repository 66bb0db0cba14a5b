// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.steps.search.CucumberStepSearchUtil.
package org.jetbrains.plugins.cucumber.steps.search;

import com.intellij.openapi.util.Computable;
import com.intellij.psi.search.SearchScope;

/** Stand-in (Gherkin plug-in, not here). */
public class CucumberStepSearchUtil {
  /** The scope the search asks for (the stand-in's word searches read only the files they find the word in). */
  public static SearchScope restrictScopeToGherkinFiles(Computable<SearchScope> originalScopeComputation) {
    // The plug-in narrows this scope to Gherkin files; here it comes back whole.
    return originalScopeComputation.compute();
  }
}
