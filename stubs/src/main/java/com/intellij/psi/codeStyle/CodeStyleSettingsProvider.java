// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.codeStyle;

import com.intellij.openapi.options.Configurable;

/** Stand-in for com.intellij.psi.codeStyle.CodeStyleSettingsProvider: only what this project calls, see stubs/README.md. */
public class CodeStyleSettingsProvider {
  public <R> R getDisplayName() { return null; }
  public CustomCodeStyleSettings createCustomSettings(CodeStyleSettings p0) { return null; }
  public Configurable createSettingsPage(CodeStyleSettings p0, CodeStyleSettings p1) { return null; }
  public String getConfigurableDisplayName() { return null; }
}
