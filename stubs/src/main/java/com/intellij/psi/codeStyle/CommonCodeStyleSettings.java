package com.intellij.psi.codeStyle;

import com.intellij.lang.Language;

/** Stand-in for com.intellij.psi.codeStyle.CommonCodeStyleSettings: only what this project calls, see stubs/README.md. */
public class CommonCodeStyleSettings {
  public int KEEP_BLANK_LINES_IN_CODE;
  public int BLANK_LINES_AROUND_METHOD;
  public int BLANK_LINES_BEFORE_IMPORTS;
  public int BLANK_LINES_AFTER_IMPORTS;
  public boolean KEEP_FIRST_COLUMN_COMMENT = true;
  public boolean SPACE_AFTER_COMMA = true;
  public boolean SPACE_BEFORE_COMMA;
  public boolean SPACE_WITHIN_PARENTHESES;
  public boolean SPACE_WITHIN_METHOD_PARENTHESES;
  public boolean SPACE_WITHIN_METHOD_CALL_PARENTHESES;
  public boolean SPACE_BEFORE_METHOD_PARENTHESES;
  public boolean SPACE_BEFORE_METHOD_CALL_PARENTHESES;
  public boolean KEEP_LINE_BREAKS = true;
  public int KEEP_BLANK_LINES_IN_DECLARATIONS = 2;
  public boolean ALIGN_MULTILINE_PARAMETERS = true;
  public boolean ALIGN_GROUP_FIELD_DECLARATIONS;
  public boolean INDENT_WHEN_CASES;
  public boolean SPACE_AROUND_RELATIONAL_OPERATORS = true;
  public boolean SPACE_WITHIN_BRACES;
  public boolean ARRAY_INITIALIZER_LBRACE_ON_NEXT_LINE;
  public boolean ARRAY_INITIALIZER_RBRACE_ON_NEXT_LINE;
  /** One of the wrap settings of WrappingUtil (0: do not wrap). */
  public int METHOD_PARAMETERS_WRAP;
  public boolean METHOD_PARAMETERS_LPAREN_ON_NEXT_LINE;
  public boolean METHOD_PARAMETERS_RPAREN_ON_NEXT_LINE;
  private CodeStyleSettings myRootSettings;
  public CommonCodeStyleSettings() {}
  /**
   * The language is ignored here; IntelliJ keeps it for the settings' getLanguage.
   */
  public CommonCodeStyleSettings(Language p0) {}
  /**
   * Null here and makes nothing; IntelliJ creates the indent options and keeps them.
   */
  public CommonCodeStyleSettings.IndentOptions initIndentOptions() { return null; }
  private IndentOptions myIndentOptions;
  /** The indent options of these settings (made on first use). */
  public IndentOptions getIndentOptions() {
    // Made on demand here; IntelliJ gives null until initIndentOptions has run.
    if (myIndentOptions == null) myIndentOptions = new IndentOptions();
    return myIndentOptions;
  }
  /** The settings container these language settings belong to. */
  public CodeStyleSettings getRootSettings() { return myRootSettings; }
  void setRootSettings(CodeStyleSettings settings) { myRootSettings = settings; }
  public static class IndentOptions {
    public int TAB_SIZE = 4;
    public int INDENT_SIZE = 4;
    public boolean USE_TAB_CHARACTER;
    public int CONTINUATION_INDENT_SIZE = 8;
    public boolean USE_RELATIVE_INDENTS;
  }
}
