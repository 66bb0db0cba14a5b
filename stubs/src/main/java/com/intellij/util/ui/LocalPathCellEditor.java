package com.intellij.util.ui;

import com.intellij.openapi.project.Project;
import javax.swing.table.TableCellEditor;

/** Stand-in for com.intellij.util.ui.LocalPathCellEditor: only what this project calls, see stubs/README.md. */
public class LocalPathCellEditor extends javax.swing.AbstractCellEditor implements TableCellEditor {
  private final javax.swing.JTextField myField = new javax.swing.JTextField();
  public Object getCellEditorValue() { return myField.getText(); }
  public java.awt.Component getTableCellEditorComponent(javax.swing.JTable table, Object value, boolean isSelected, int row, int column) {
    myField.setText(value == null ? "" : value.toString());
    return myField;
  }
  public LocalPathCellEditor() {}
  /**
   * Both arguments are ignored here: a plain text field, without the platform's file-browse
   * button.
   */
  public LocalPathCellEditor(String p0, Project p1) {}
}
