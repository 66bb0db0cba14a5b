// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.codeStyle;

/** Stand-in for com.intellij.psi.codeStyle.CodeStyleSettingsCustomizable: only what this project calls, see stubs/README.md. */
public class CodeStyleSettingsCustomizable {
  public static final Object SPACES_OTHER = null;
  public static final Object SPACES_BEFORE_PARENTHESES = null;
  public void showStandardOptions(String[] p0) { }
  public void showCustomOption(Class p0, String p1, Object p2, Object p3) { }
  public void renameStandardOption(String p0, Object p1) { }
}
