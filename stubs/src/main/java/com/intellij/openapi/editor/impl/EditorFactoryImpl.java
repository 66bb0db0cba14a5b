package com.intellij.openapi.editor.impl;

import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.editor.EditorFactory;

/** Stand-in for com.intellij.openapi.editor.impl.EditorFactoryImpl: the host's editor factory; its editors show nothing. */
public class EditorFactoryImpl extends EditorFactory {
  /** A new empty document; allowUpdatesWithoutWriteAction: whether it may change outside write actions (always here). */
  @Override
  @SuppressWarnings("unchecked")
  public Editor createEditor(Document document) {
    // Always null, whereas IntelliJ creates an editor for the document.
    return null;
  }

  public Document createDocument(boolean allowUpdatesWithoutWriteAction) {
    return new DocumentImpl("");
  }
}
