// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.completion.InsertionContext: only what this project calls, see stubs/README.md. */
public class InsertionContext {
  public <R> R getDocument() { return null; }
  public <R> R getStartOffset() { return null; }
  public <R> R getTailOffset() { return null; }
  public Editor getEditor() { return null; }
  public PsiFile getFile() { return null; }
  public <R> R getProject() { return null; }
}
