// Stand-in for the host's com.intellij.psi.codeStyle.CodeStyleSettingsCustomizable.
package com.intellij.psi.codeStyle;

/** Stand-in for com.intellij.psi.codeStyle.CodeStyleSettingsCustomizable: only what this project calls, see stubs/README.md. */
public class CodeStyleSettingsCustomizable {
  public static final Object SPACES_OTHER = null;
  public static final Object SPACES_BEFORE_PARENTHESES = null;
  public static final String[] WRAP_OPTIONS = {"Do not wrap", "Wrap if long", "Chop down if long", "Wrap always"};
  /** The host's wrap settings values: do not wrap, as needed, on every item, always. */
  public static final int[] WRAP_VALUES = {0, 1, 4, 2};
  /**
   * Does nothing here, like the two methods below; IntelliJ's pages show these options.
   */
  public void showStandardOptions(String[] p0) { }
  public void showCustomOption(Class p0, String p1, Object p2, Object p3) { }
  public void renameStandardOption(String p0, Object p1) { }
}
