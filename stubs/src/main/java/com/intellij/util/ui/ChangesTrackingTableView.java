package com.intellij.util.ui;

import com.intellij.ui.table.TableView;

/** Stand-in for com.intellij.util.ui.ChangesTrackingTableView: a table view told of each cell value changed and of each edit ended. */
public class ChangesTrackingTableView<T> extends TableView<T> {
  @Override
  public void setValueAt(Object value, int row, int column) {
    super.setValueAt(value, row, column);
    // Runs only once the value is set; the host also reports edits as they are typed.
    onCellValueChanged(row, column, value);
  }

  @Override
  public void editingStopped(javax.swing.event.ChangeEvent e) {
    super.editingStopped(e);
    onEditingStopped();
  }

  protected void onCellValueChanged(int row, int column, Object value) { }

  protected void onEditingStopped() { }
}
