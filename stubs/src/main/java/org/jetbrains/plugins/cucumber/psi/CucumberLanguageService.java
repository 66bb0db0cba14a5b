// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.openapi.project.Project;

/** Stand-in for org.jetbrains.plugins.cucumber.psi.CucumberLanguageService: only what this project calls, see stubs/README.md. */
public class CucumberLanguageService {
  public GherkinKeywordProvider getKeywordProvider() { return null; }
  public static CucumberLanguageService getInstance(Project p0) { return null; }
}
