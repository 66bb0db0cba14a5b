package com.intellij.openapi.editor.event;

import com.intellij.openapi.Disposable;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Stand-in for com.intellij.openapi.editor.event.EditorEventMulticaster: keeps the document listeners added; the stand-in host's documents do not call them. */
public class EditorEventMulticaster {
  private final List<DocumentListener> myDocumentListeners = new CopyOnWriteArrayList<DocumentListener>();

  public void addDocumentListener(DocumentListener listener) { myDocumentListeners.add(listener); }
  /**
   * The disposable is ignored, so the listener stays until it is removed, whereas IntelliJ removes
   * it when the parent is disposed.
   */
  public void addDocumentListener(DocumentListener listener, Disposable parentDisposable) { myDocumentListeners.add(listener); }
  public void removeDocumentListener(DocumentListener listener) { myDocumentListeners.remove(listener); }
}
