// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber.steps.search;

import com.intellij.openapi.util.Computable;
import com.intellij.psi.search.SearchScope;

/** Stand-in for org.jetbrains.plugins.cucumber.steps.search.CucumberStepSearchUtil: only what this project calls, see stubs/README.md. */
public class CucumberStepSearchUtil {
  public static SearchScope restrictScopeToGherkinFiles(Computable p0) { return null; }
}
