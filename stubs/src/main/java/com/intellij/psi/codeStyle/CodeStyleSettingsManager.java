// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.codeStyle;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.psi.codeStyle.CodeStyleSettingsManager: only what this project calls, see stubs/README.md. */
public class CodeStyleSettingsManager {
  public static CodeStyleSettingsManager getInstance(Project p0) { return null; }
  public static CodeStyleSettings getSettings(Project p0) { return null; }
  public CodeStyleSettings getCurrentSettings() { return null; }
}
