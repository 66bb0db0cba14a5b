package com.intellij.psi.codeStyle;

import com.intellij.application.options.IndentOptionsEditor;
import com.intellij.lang.Language;

/** Stand-in for com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider: only what this project calls, see stubs/README.md. */
public class LanguageCodeStyleSettingsProvider {
  public int INDENT_SETTINGS;
  public int WRAPPING_AND_BRACES_SETTINGS;
  public int BLANK_LINES_SETTINGS;
  public int SPACING_SETTINGS;
  public String getCodeSample(LanguageCodeStyleSettingsProvider.SettingsType p0) { return null; }
  public CommonCodeStyleSettings getDefaultCommonSettings() { return null; }
  public IndentOptionsEditor getIndentOptionsEditor() { return null; }
  public DisplayPriority getDisplayPriority() { return null; }
  public Language getLanguage() { return null; }
  public static class SettingsType {
    public static final Object SPACING_SETTINGS = null;
    public static final Object BLANK_LINES_SETTINGS = null;
    public static final Object WRAPPING_AND_BRACES_SETTINGS = null;
  }
}
