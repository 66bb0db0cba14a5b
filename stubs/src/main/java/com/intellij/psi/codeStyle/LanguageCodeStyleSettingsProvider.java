package com.intellij.psi.codeStyle;

import com.intellij.application.options.IndentOptionsEditor;
import com.intellij.lang.Language;

/** Stand-in for com.intellij.psi.codeStyle.LanguageCodeStyleSettingsProvider: a language's page of code style settings. */
public class LanguageCodeStyleSettingsProvider {
  public enum SettingsType {
    BLANK_LINES_SETTINGS, SPACING_SETTINGS, WRAPPING_AND_BRACES_SETTINGS, INDENT_SETTINGS, LANGUAGE_SPECIFIC
  }

  /** The registered provider (extension point langCodeStyleSettingsProvider) of the language, or null. */
  public static LanguageCodeStyleSettingsProvider forLanguage(Language language) {
    for (com.intellij.openapi.extensions.Extensions.Entry entry : com.intellij.openapi.extensions.Extensions.getEntries("com.intellij.langCodeStyleSettingsProvider")) {
      if (entry.instance instanceof LanguageCodeStyleSettingsProvider && ((LanguageCodeStyleSettingsProvider)entry.instance).getLanguage() == language) {
        return (LanguageCodeStyleSettingsProvider)entry.instance;
      }
    }
    return null;
  }

  /**
   * Null here; IntelliJ declares it abstract.
   */
  public String getCodeSample(LanguageCodeStyleSettingsProvider.SettingsType p0) { return null; }
  public CommonCodeStyleSettings getDefaultCommonSettings() { return null; }
  public IndentOptionsEditor getIndentOptionsEditor() { return null; }
  public DisplayPriority getDisplayPriority() { return DisplayPriority.LANGUAGE_SETTINGS; }
  /**
   * Null here; abstract in IntelliJ, so a provider that keeps this default never matches a
   * language in forLanguage.
   */
  public Language getLanguage() { return null; }
  /** Tells consumer which standard options of the settings type the language shows, and under which names. */
  public void customizeSettings(CodeStyleSettingsCustomizable consumer, SettingsType settingsType) { }
}
