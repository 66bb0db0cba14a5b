// Stand-in for the host's com.intellij.ui.table.TableView: a table whose rows are the items of a ListTableModel.
package com.intellij.ui.table;

import com.intellij.util.ui.ListTableModel;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public class TableView<T> extends JBTable {
  public TableView() { this(new ListTableModel<T>()); }
  public TableView(ListTableModel<T> model) { super(model); }

  @SuppressWarnings("unchecked")
  public ListTableModel<T> getListTableModel() { return (ListTableModel<T>)getModel(); }
  /**
   * Only sets the model; IntelliJ also rebuilds the table's columns from the model's column infos.
   */
  public void setModelAndUpdateColumns(ListTableModel<T> model) { setModel(model); }
  /**
   * Empty here; IntelliJ sizes the columns from their column infos.
   */
  public void updateColumnSizes() { }
  public List<T> getItems() { return getListTableModel().getItems(); }

  public T getSelectedObject() {
    int row = getSelectedRow();
    return row < 0 ? null : getListTableModel().getItem(convertRowIndexToModel(row));
  }

  public List<T> getSelectedObjects() {
    List<T> result = new ArrayList<T>();
    for (int row : getSelectedRows()) result.add(getListTableModel().getItem(convertRowIndexToModel(row)));
    return result;
  }

  public Collection<T> getSelection() { return getSelectedObjects(); }

  public void setSelection(Collection<T> selection) {
    clearSelection();
    List<T> items = getItems();
    for (int i = 0; i < items.size(); i++) {
      if (selection.contains(items.get(i))) {
        int row = convertRowIndexToView(i);
        addRowSelectionInterval(row, row);
      }
    }
  }
  public ListTableModel<T> getTableViewModel() { return getListTableModel(); }
  /** Ends the edit of a cell, keeping what was typed. */
  public void stopEditing() {
    if (getCellEditor() != null) getCellEditor().stopCellEditing();
  }
}
