// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.openapi.project.Project;
import java.io.File;

/** Stand-in for org.jetbrains.plugins.cucumber.psi.GherkinKeywordProviderBuilder: only what this project calls, see stubs/README.md. */
public interface GherkinKeywordProviderBuilder {
  default GherkinKeywordProvider getKeywordProvider(Project p0) { return null; }
  public static class JsonGherkinKeywordProvider implements GherkinKeywordProvider {
    public JsonGherkinKeywordProvider() {}
    public JsonGherkinKeywordProvider(File p0) {}
  }
}
