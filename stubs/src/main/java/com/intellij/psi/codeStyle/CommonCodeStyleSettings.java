package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;

/** Stand-in for com.intellij.psi.codeStyle.CommonCodeStyleSettings: only what this project calls, see stubs/README.md. */
public class CommonCodeStyleSettings {
  public int KEEP_BLANK_LINES_IN_CODE;
  public int BLANK_LINES_AROUND_METHOD;
  public int BLANK_LINES_BEFORE_IMPORTS;
  public int BLANK_LINES_AFTER_IMPORTS;
  public CommonCodeStyleSettings() {}
  public CommonCodeStyleSettings(Language p0) {}
  public CommonCodeStyleSettings.IndentOptions initIndentOptions() { return null; }
  public static class IndentOptions {
    public int TAB_SIZE = 4;
    public int INDENT_SIZE = 4;
    public boolean USE_TAB_CHARACTER;
    public int CONTINUATION_INDENT_SIZE = 8;
  }
}
