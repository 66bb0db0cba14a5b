// Stand-in for the host's com.intellij.codeInsight.editorActions.ExtendWordSelectionHandler.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.util.TextRange;
import com.intellij.psi.PsiElement;
import java.util.List;

/** Stand-in for com.intellij.codeInsight.editorActions.ExtendWordSelectionHandler: the ranges Select Word grows through (extension point extendWordSelectionHandler). */
public interface ExtendWordSelectionHandler {
  boolean canSelect(PsiElement e);

  /** The ranges around the element that the selection grows through, or null. */
  List<TextRange> select(PsiElement e, CharSequence editorText, int cursorOffset, Editor editor);
}
