package com.intellij.openapi.editor.event;

import com.intellij.openapi.editor.Document;

/** Stand-in for com.intellij.openapi.editor.event.DocumentEvent: only what this project calls, see stubs/README.md. */
public class DocumentEvent {
  private Document myDocument;

  public DocumentEvent() { }
  public DocumentEvent(Document document) { myDocument = document; }

  public Document getDocument() { return myDocument; }
}
