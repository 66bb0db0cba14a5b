package com.intellij.dupLocator.resultUI;

import com.intellij.codeInsight.highlighting.HighlightManager;
import com.intellij.dupLocator.util.PsiFragment;
import com.intellij.openapi.editor.Editor;

/** Stand-in for com.intellij.dupLocator.resultUI.DuplicatesForm: the duplicates tool window's form. */
public class DuplicatesForm {
  /** Highlights the fragment's elements in an editor showing the text from offset on; nothing is shown here. */
  public static void highlightPsiFragment(Editor editor, PsiFragment fragment, HighlightManager highlightManager, int offset) { }
}
