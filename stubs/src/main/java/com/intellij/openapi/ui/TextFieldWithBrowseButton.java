package com.intellij.openapi.ui;

import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.openapi.ui.TextFieldWithBrowseButton: only what this project calls, see stubs/README.md. */
public class TextFieldWithBrowseButton {
  public void addBrowseFolderListener(String p0, Object p1, Project p2, FileChooserDescriptor p3) { }
  public <R> R getTextField() { return null; }
  private String myText = "";
  public String getText() { return myText; }
  public void setEnabled(boolean p0) { }
  public void setText(String text) { myText = text == null ? "" : text; }
  public static class NoPathCompletion {
  }
}
