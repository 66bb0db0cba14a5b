package com.intellij.openapi.editor.event;

/** Stand-in for com.intellij.openapi.editor.event.DocumentListener: only what this project calls, see stubs/README.md. */
public interface DocumentListener {
  default boolean isShowing() { return false; }
  default void beforeDocumentChange(DocumentEvent event) { }
  default void documentChanged(DocumentEvent event) { }
}
