package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.editor.Editor: only what this project calls, see stubs/README.md. */
public class Editor {
  /** The highlighters over this editor's document; the stand-in has none. */
  public com.intellij.openapi.editor.markup.MarkupModel getMarkupModel() { return null; }
  private final java.util.Map<com.intellij.openapi.util.Key<?>, Object> myUserData = new java.util.concurrent.ConcurrentHashMap<>();
  private javax.swing.JComponent myHeaderComponent;
  @SuppressWarnings("unchecked")
  public <T> T getUserData(com.intellij.openapi.util.Key<T> key) { return (T)myUserData.get(key); }
  public <T> void putUserData(com.intellij.openapi.util.Key<T> key, T value) { if (value == null) myUserData.remove(key); else myUserData.put(key, value); }
  private final java.util.List<com.intellij.openapi.editor.event.EditorMouseListener> myMouseListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
  public void addEditorMouseListener(com.intellij.openapi.editor.event.EditorMouseListener listener) { myMouseListeners.add(listener); }
  public void setHeaderComponent(javax.swing.JComponent header) { myHeaderComponent = header; }
  private Document myDocument;
  private Project myProject;
  public Editor() { }
  /** An editor (viewer) of the document, showing nothing here. */
  public Editor(Document document, Project project) {
    myDocument = document;
    myProject = project;
  }
  public Document getDocument() { return myDocument; }
  public void setBorder(javax.swing.border.Border border) { }
  /**
   * Always false, even for editors made by createViewer, unlike the platform, which reports true
   * for viewers.
   */
  public boolean isViewer() { return false; }
  /**
   * Null here, as are the selection model and offsetToLogicalPosition below; a platform editor
   * always supplies them.
   */
  public CaretModel getCaretModel() { return null; }
  private final EditorSettings mySettings = new EditorSettings();
  public EditorSettings getSettings() { return mySettings; }
  public javax.swing.JComponent getComponent() { return null; }
  private final javax.swing.JComponent myContentComponent = new javax.swing.JPanel();
  public javax.swing.JComponent getContentComponent() { return myContentComponent; }
  public Project getProject() { return myProject; }
  public <R> R getColorsScheme() { return null; }
  private final ScrollingModel myScrollingModel = new ScrollingModel();
  public ScrollingModel getScrollingModel() { return myScrollingModel; }
  public SelectionModel getSelectionModel() { return null; }
  public LogicalPosition offsetToLogicalPosition(int p0) { return null; }
  /** The point of the position in the editor's component: the stand-in lays out no text, so the origin. */
  public java.awt.Point logicalPositionToXY(LogicalPosition position) { return new java.awt.Point(); }
}
