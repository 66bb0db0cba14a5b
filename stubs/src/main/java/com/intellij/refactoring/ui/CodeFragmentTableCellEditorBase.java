package com.intellij.refactoring.ui;

import com.intellij.openapi.editor.Document;
import com.intellij.ui.EditorTextField;

/** Stand-in for com.intellij.refactoring.ui.CodeFragmentTableCellEditorBase: only what this project calls, see stubs/README.md. */
public class CodeFragmentTableCellEditorBase extends javax.swing.AbstractCellEditor implements javax.swing.table.TableCellEditor {
  protected final com.intellij.openapi.project.Project myProject;
  protected final com.intellij.openapi.fileTypes.FileType myFileType;
  private EditorTextField myField;

  public CodeFragmentTableCellEditorBase(com.intellij.openapi.project.Project project, com.intellij.openapi.fileTypes.FileType fileType) {
    myProject = project;
    myFileType = fileType;
  }

  protected EditorTextField createEditorField(Document document) { return new EditorTextField(); }

  @Override
  public java.awt.Component getTableCellEditorComponent(javax.swing.JTable table, Object value, boolean isSelected, int row, int column) {
    // Unlike IntelliJ, which edits the code fragment given as value, value is ignored and no
    // document passed.
    myField = createEditorField(null);
    return myField;
  }

  @Override
  public Object getCellEditorValue() { return myField == null ? null : myField.getText(); }
}
