package com.intellij.psi.codeStyle;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.psi.codeStyle.CodeStyleSettingsManager: only what this project calls, see stubs/README.md. */
public class CodeStyleSettingsManager {
  private static final CodeStyleSettingsManager ourInstance = new CodeStyleSettingsManager();
  /**
   * IntelliJ can keep such settings per project, unlike this single shared set.
   */
  private final CodeStyleSettings mySettings = new CodeStyleSettings();

  /** One manager and one set of settings, shared by all projects. */
  public static CodeStyleSettingsManager getInstance(Project project) { return ourInstance; }
  public static CodeStyleSettings getSettings(Project project) { return getInstance(project).getCurrentSettings(); }
  public CodeStyleSettings getCurrentSettings() { return mySettings; }
}
