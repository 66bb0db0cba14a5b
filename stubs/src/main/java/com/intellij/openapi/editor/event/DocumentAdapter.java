// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.editor.event;

/** Stand-in for com.intellij.openapi.editor.event.DocumentAdapter: only what this project calls, see stubs/README.md. */
public class DocumentAdapter {
  public void documentChanged(DocumentEvent p0) { }
  public <R> R getProject() { return null; }
}
