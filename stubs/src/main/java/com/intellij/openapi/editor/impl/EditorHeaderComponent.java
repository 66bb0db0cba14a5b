package com.intellij.openapi.editor.impl;

/** Stand-in for com.intellij.openapi.editor.impl.EditorHeaderComponent: only what this project calls, see stubs/README.md. */
public class EditorHeaderComponent extends javax.swing.JPanel {
  public EditorHeaderComponent() {
    super(new java.awt.BorderLayout());
  }
}
