// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.editorActions.smartEnter;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.editorActions.smartEnter.SmartEnterProcessor: only what this project calls, see stubs/README.md. */
public class SmartEnterProcessor {
  /**
   * Always null here, unlike the platform, which finds the statement at the caret.
   */
  public PsiElement getStatementAtCaret(Editor p0, PsiFile p1) { return null; }
}
