package com.intellij.openapi.editor.event;

/** Stand-in for com.intellij.openapi.editor.event.DocumentAdapter: only what this project calls, see stubs/README.md. */
public class DocumentAdapter implements DocumentListener {
  public void documentChanged(DocumentEvent p0) { }
  public <R> R getProject() { return null; }
}
