// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber.psi;

/** Stand-in for org.jetbrains.plugins.cucumber.psi.GherkinKeywordProvider: only what this project calls, see stubs/README.md. */
public interface GherkinKeywordProvider {
  default String getBaseKeyword(String p0, String p1) { return null; }
  default boolean isStepKeyword(String p0) { return false; }
}
