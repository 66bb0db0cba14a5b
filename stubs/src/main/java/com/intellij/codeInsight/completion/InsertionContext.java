package com.intellij.codeInsight.completion;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiFile;

/** Stand-in for com.intellij.codeInsight.completion.InsertionContext: only what this project calls, see stubs/README.md. */
public class InsertionContext {
  private boolean myAddCompletionChar = true;
  private char myCompletionChar;
  /** Whether the character that finished the completion is typed after the inserted item. */
  public void setAddCompletionChar(boolean addCompletionChar) { myAddCompletionChar = addCompletionChar; }
  /** The character that finished the completion (Enter, Tab, a space...). */
  public char getCompletionChar() { return myCompletionChar; }
  /**
   * These give null or 0 here; IntelliJ gives the editor, document, file, project and inserted
   * text's offsets.
   */
  public Document getDocument() { return null; }
  public int getStartOffset() { return 0; }
  public int getTailOffset() { return 0; }
  public Editor getEditor() { return null; }
  public PsiFile getFile() { return null; }
  public <R> R getProject() { return null; }
}
