// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.ui;

import java.sql.DriverPropertyInfo;
import javax.swing.table.TableCellRenderer;

/** Stand-in for com.intellij.util.ui.ListTableModel: only what this project calls, see stubs/README.md. */
public class ListTableModel<T> {
  public void addRow() { }
  public boolean setColumnInfos(ColumnInfo[] p0) { return false; }
  public <R> R getColumnInfos() { return null; }
  public TableCellRenderer getRenderer(DriverPropertyInfo p0) { return null; }
  public boolean isCellEditable(DriverPropertyInfo p0) { return false; }
  public void setValue(DriverPropertyInfo p0, String p1) { }
  public String valueOf(String p0) { return null; }
  public <R> R getItems() { return null; }
}
