package com.intellij.ui;

/** Stand-in for com.intellij.ui.BooleanTableCellEditor: only what this project calls, see stubs/README.md. */
public class BooleanTableCellEditor extends javax.swing.DefaultCellEditor {
  public BooleanTableCellEditor() { this(false); }
  public BooleanTableCellEditor(boolean isStandalone) { super(new javax.swing.JCheckBox()); }
}
