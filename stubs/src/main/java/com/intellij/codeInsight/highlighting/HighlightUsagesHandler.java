package com.intellij.codeInsight.highlighting;

/** Stand-in for com.intellij.codeInsight.highlighting.HighlightUsagesHandler: only what this project calls, see stubs/README.md. */
public class HighlightUsagesHandler {
  /** The shortcut of the highlight-usages action, as shown in the status bar: none in the stand-in host. */
  public static String getShortcutText() { return ""; }
}
