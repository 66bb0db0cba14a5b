// Generated from this project's calls; remove this line before editing by hand.
package org.jetbrains.plugins.cucumber.psi;

/** Stand-in for org.jetbrains.plugins.cucumber.psi.GherkinFileType: only what this project calls, see stubs/README.md. */
public class GherkinFileType implements com.intellij.openapi.fileTypes.FileType {
  public static final GherkinFileType INSTANCE = new GherkinFileType();
  @Override public String getName() { return "Cucumber"; }
  @Override public String getDefaultExtension() { return "feature"; }
}
