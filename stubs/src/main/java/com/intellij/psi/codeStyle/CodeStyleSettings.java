// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.codeStyle;

/** Stand-in for com.intellij.psi.codeStyle.CodeStyleSettings: only what this project calls, see stubs/README.md. */
public class CodeStyleSettings {
  public CommonCodeStyleSettings.IndentOptions getIndentOptions() { return null; }
  public <R> R getCustomSettings(Class p0) { return null; }
  public <R> R getCommonSettings(Object p0) { return null; }
  public CommonCodeStyleSettings.IndentOptions getIndentOptions(Object p0) { return null; }
  public String getLineSeparator() { return null; }
}
