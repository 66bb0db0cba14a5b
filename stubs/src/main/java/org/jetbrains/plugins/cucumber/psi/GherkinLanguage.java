// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinLanguage.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.lang.Language;

/** Stand-in (Gherkin plug-in, not here): the language of Cucumber's .feature files. */
public class GherkinLanguage extends Language {
  public static final GherkinLanguage INSTANCE = new GherkinLanguage();

  private GherkinLanguage() {
    super("Gherkin");
  }
}
