// Stand-in for the Gherkin plug-in's org.jetbrains.plugins.cucumber.psi.GherkinFileType.
package org.jetbrains.plugins.cucumber.psi;

import com.intellij.openapi.fileTypes.LanguageFileType;

/** Stand-in (Gherkin plug-in, not here): the type of .feature files. */
public class GherkinFileType extends LanguageFileType {
  public static final GherkinFileType INSTANCE = new GherkinFileType();

  private GherkinFileType() {
    super(GherkinLanguage.INSTANCE);
  }

  @Override public String getName() { return "Cucumber"; }
  @Override public String getDefaultExtension() { return "feature"; }
}
