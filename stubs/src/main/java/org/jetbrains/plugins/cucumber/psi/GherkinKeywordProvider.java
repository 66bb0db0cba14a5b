// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinKeywordProvider.
package org.jetbrains.plugins.cucumber.psi;

/** Stand-in (Gherkin plug-in, not here): the keywords of Gherkin's languages. */
public interface GherkinKeywordProvider {
  String getBaseKeyword(String language, String keyword);

  boolean isStepKeyword(String keyword);

  GherkinKeywordTable getKeywordsTable(String language);

  boolean isSpaceAfterKeyword(String language, String keyword);
}
