package com.intellij.ui;

/** Stand-in for com.intellij.ui.RawCommandLineEditor: only what this project calls, see stubs/README.md. */
public class RawCommandLineEditor extends javax.swing.JPanel {
  private String myText = "";
  public String getText() { return myText; }
  public void setText(String text) { myText = text == null ? "" : text; }
  public void setDialogCaption(String caption) { }
}
