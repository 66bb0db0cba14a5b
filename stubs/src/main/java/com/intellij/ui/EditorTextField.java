package com.intellij.ui;

import com.intellij.openapi.editor.Editor;

/** Stand-in for com.intellij.ui.EditorTextField: only what this project calls, see stubs/README.md. */
public class EditorTextField extends javax.swing.JPanel {
  /** The field's own component (the field is its component). */
  public javax.swing.JComponent getComponent() { return this; }
  public Editor isOneLineMode() { return null; }
  public <R> R createEditor() { return null; }
  public <R> R getDocument() { return null; }
  protected boolean shouldHaveBorder() { return false; }
}
