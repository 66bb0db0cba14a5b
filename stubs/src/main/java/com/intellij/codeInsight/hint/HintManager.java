package com.intellij.codeInsight.hint;

/** Stand-in for com.intellij.codeInsight.hint.HintManager: only what this project calls, see stubs/README.md. */
public class HintManager {
  private static final HintManager INSTANCE = new HintManager();

  public static HintManager getInstance() { return INSTANCE; }

  /** Shows an error balloon at the caret; the host here has no editor view, so the hint goes nowhere. */
  public void showErrorHint(com.intellij.openapi.editor.Editor editor, String text) { }

  /** Shows an information balloon at the caret; goes nowhere here, as the error hint. */
  public void showInformationHint(com.intellij.openapi.editor.Editor editor, String text) { }
}
