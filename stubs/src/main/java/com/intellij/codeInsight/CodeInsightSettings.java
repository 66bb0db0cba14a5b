package com.intellij.codeInsight;

/** Stand-in for com.intellij.codeInsight.CodeInsightSettings: only what this project calls, see stubs/README.md. */
public class CodeInsightSettings {
  private static final CodeInsightSettings ourInstance = new CodeInsightSettings();
  public static CodeInsightSettings getInstance() { return ourInstance; }
  /** What pasting does to the pasted code's format: 1 nothing, 2 indent the block, 3 indent each line, 4 reformat. */
  public int REFORMAT_ON_PASTE = 2;
  public boolean AUTOINSERT_PAIR_BRACKET = true;
  public boolean AUTOINSERT_PAIR_QUOTE = true;
  public boolean SURROUND_SELECTION_ON_QUOTE_TYPED = false;
}
