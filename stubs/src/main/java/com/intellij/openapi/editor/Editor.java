package com.intellij.openapi.editor;

import com.intellij.openapi.project.Project;
import java.awt.Component;

/** Stand-in for com.intellij.openapi.editor.Editor: only what this project calls, see stubs/README.md. */
public class Editor {
  public Document getDocument() { return null; }
  public CaretModel getCaretModel() { return null; }
  public <R> R getSettings() { return null; }
  public Component getComponent() { return null; }
  public Project getProject() { return null; }
  private final ScrollingModel myScrollingModel = new ScrollingModel();
  public ScrollingModel getScrollingModel() { return myScrollingModel; }
  public SelectionModel getSelectionModel() { return null; }
  public LogicalPosition offsetToLogicalPosition(int p0) { return null; }
}
