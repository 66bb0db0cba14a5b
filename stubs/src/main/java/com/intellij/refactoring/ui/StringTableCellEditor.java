package com.intellij.refactoring.ui;

import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.refactoring.ui.StringTableCellEditor: only what this project calls, see stubs/README.md. */
public class StringTableCellEditor extends javax.swing.DefaultCellEditor {
  public StringTableCellEditor() { super(new javax.swing.JTextField()); }
  /**
   * Ignores project, unlike IntelliJ's editor-based cell.
   */
  public StringTableCellEditor(Project project) { this(); }
}
