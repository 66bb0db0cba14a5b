package com.intellij.psi.codeStyle;

/** Stand-in for com.intellij.psi.codeStyle.CodeStyleSettings: only what this project calls, see stubs/README.md. */
public class CodeStyleSettings {
  private final CommonCodeStyleSettings.IndentOptions myIndentOptions = new CommonCodeStyleSettings.IndentOptions();

  public CommonCodeStyleSettings.IndentOptions getIndentOptions() { return myIndentOptions; }
  public <R> R getCustomSettings(Class p0) { return null; }
  public <R> R getCommonSettings(Object p0) { return null; }
  public CommonCodeStyleSettings.IndentOptions getIndentOptions(Object fileType) { return myIndentOptions; }
  public String getLineSeparator() { return null; }
  /** The indent size for files of the given type: the platform default of 4 spaces. */
  public int getIndentSize(com.intellij.openapi.fileTypes.FileType fileType) { return 4; }
}
