package com.intellij.util.ui;

import java.sql.DriverPropertyInfo;
import java.util.ArrayList;
import java.util.List;
import javax.swing.table.AbstractTableModel;
import javax.swing.table.TableCellRenderer;

/** Stand-in for com.intellij.util.ui.ListTableModel: a table model whose rows are items and whose columns are ColumnInfos. */
public class ListTableModel<T> extends AbstractTableModel {
  private ColumnInfo[] myColumnInfos;
  private List<T> myItems = new ArrayList<T>();

  public ListTableModel() {
    this(new ColumnInfo[0]);
  }

  public ListTableModel(ColumnInfo... columnInfos) {
    myColumnInfos = columnInfos;
  }

  public boolean setColumnInfos(ColumnInfo[] columnInfos) {
    // This stub always replaces the columns, fires the event and returns true; the platform
    // returns false and fires nothing when the new columns equal the old.
    myColumnInfos = columnInfos;
    fireTableStructureChanged();
    return true;
  }

  public ColumnInfo[] getColumnInfos() { return myColumnInfos; }

  public List<T> getItems() { return myItems; }

  public void setItems(List<T> items) {
    myItems = items;
    fireTableDataChanged();
  }

  /** Called to add a row the user asked for; the default adds none. */
  public void addRow() { }

  public void addRow(T item) {
    myItems.add(item);
    fireTableRowsInserted(myItems.size() - 1, myItems.size() - 1);
  }

  public T getItem(int row) { return myItems.get(row); }

  @Override
  public int getRowCount() { return myItems.size(); }

  @Override
  public int getColumnCount() { return myColumnInfos.length; }

  @Override
  public String getColumnName(int column) { return myColumnInfos[column].getName(); }

  @Override
  public Class<?> getColumnClass(int column) {
    Class<?> columnClass = myColumnInfos[column].getColumnClass();
    return columnClass == null ? Object.class : columnClass;
  }

  @Override
  @SuppressWarnings("unchecked")
  public Object getValueAt(int row, int column) { return myColumnInfos[column].valueOf(myItems.get(row)); }

  @Override
  @SuppressWarnings("unchecked")
  public boolean isCellEditable(int row, int column) { return myColumnInfos[column].isCellEditable(myItems.get(row)); }

  @Override
  @SuppressWarnings("unchecked")
  public void setValueAt(Object value, int row, int column) {
    myColumnInfos[column].setValue(myItems.get(row), value);
    fireTableCellUpdated(row, column);
  }

  public TableCellRenderer getRenderer(DriverPropertyInfo p0) { return null; }
  public boolean isCellEditable(DriverPropertyInfo p0) { return false; }
  public void setValue(DriverPropertyInfo p0, String p1) { }
  public String valueOf(String p0) { return null; }
  public ListTableModel(ColumnInfo[] columnInfos, List<T> items) { this(columnInfos, items, 0); }
  /**
   * The selectedColumn argument is ignored here, while the platform's model uses it as the initial
   * sort column.
   */
  public ListTableModel(ColumnInfo[] columnInfos, List<T> items, int selectedColumn) { myColumnInfos = columnInfos; myItems = items; }
  public void removeRow(int index) { myItems.remove(index); fireTableRowsDeleted(index, index); }
  public void insertRow(int index, T item) { myItems.add(index, item); fireTableRowsInserted(index, index); }
}
