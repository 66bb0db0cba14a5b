package com.intellij.psi.codeStyle;

import com.intellij.openapi.options.Configurable;

/** Stand-in for com.intellij.psi.codeStyle.CodeStyleSettingsProvider: only what this project calls, see stubs/README.md. */
public class CodeStyleSettingsProvider {
  public static final com.intellij.openapi.extensions.ExtensionPointName<CodeStyleSettingsProvider> EXTENSION_POINT_NAME =
    com.intellij.openapi.extensions.ExtensionPointName.create("com.intellij.codeStyleSettingsProvider");
  /** The language whose settings the provider adds to (null: a page of its own). */
  public com.intellij.lang.Language getLanguage() { return null; }
  public boolean hasSettingsPage() { return true; }
  public DisplayPriority getPriority() { return DisplayPriority.LANGUAGE_SETTINGS; }
  public <R> R getDisplayName() { return null; }
  public CustomCodeStyleSettings createCustomSettings(CodeStyleSettings p0) { return null; }
  public Configurable createSettingsPage(CodeStyleSettings p0, CodeStyleSettings p1) { return null; }
  public String getConfigurableDisplayName() { return null; }
}
