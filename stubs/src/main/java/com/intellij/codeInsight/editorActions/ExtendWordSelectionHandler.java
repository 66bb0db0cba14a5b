package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;

import java.util.List;

/**
 * Stand-in for com.intellij.codeInsight.editorActions.ExtendWordSelectionHandler (extension extendWordSelectionHandler):
 * the ranges that the host's select-word action offers for an element at the caret; see stubs/README.md.
 */
public interface ExtendWordSelectionHandler {
  boolean canSelect(PsiElement e);

  List<TextRange> select(PsiElement e, CharSequence editorText, int cursorOffset, Editor editor);
}
