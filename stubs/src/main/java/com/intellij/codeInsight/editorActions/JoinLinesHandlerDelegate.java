// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.editorActions;

import com.intellij.openapi.editor.Document;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.editorActions.JoinLinesHandlerDelegate: only what this project calls, see stubs/README.md. */
public interface JoinLinesHandlerDelegate {
  /**
   * Default 0 here; IntelliJ's is abstract.
   */
  default int tryJoinLines(Document p0, PsiFile p1, int p2, int p3) { return 0; }
}
