package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.editor.EditorFactory: only what this project calls, see stubs/README.md. */
public class EditorFactory {
  private static final EditorFactory ourInstance = new com.intellij.openapi.editor.impl.EditorFactoryImpl();
  public static EditorFactory getInstance() { return ourInstance; }
  public Document createDocument(String text) { return new Document(text); }
  /**
   * Null here, like createViewer(Document) and createEditor(Document, Project); the platform
   * returns an editor.
   */
  public <R> R createEditor(Document p0) { return null; }
  /** An editor of the document; its component shows the document's text. */
  public Editor createEditor(final Document document, Project project, Object fileType, boolean viewer) {
    return new Editor(document, project) {
      // The fileType and viewer arguments are ignored, and each call gives a fresh text area.
      @Override public javax.swing.JComponent getComponent() { return new javax.swing.JTextArea(document.getText()); }
    };
  }
  public Editor createViewer(Document document) { return null; }
  public void releaseEditor(Editor p0) { }
  /** The editors of the document open in the project: the stand-in host opens none. */
  public Editor[] getEditors(Document document, Project project) { return new Editor[0]; }
  public Editor[] getEditors(Document document) { return new Editor[0]; }
  public com.intellij.openapi.editor.event.EditorEventMulticaster getEventMulticaster() { return myEventMulticaster; }
  private final com.intellij.openapi.editor.event.EditorEventMulticaster myEventMulticaster = new com.intellij.openapi.editor.event.EditorEventMulticaster();
  public Editor createEditor(Document document, Project project) { return null; }
  public Editor createViewer(Document document, Project project) { return new Editor(document, project); }
}
