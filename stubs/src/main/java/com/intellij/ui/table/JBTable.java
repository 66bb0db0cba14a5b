package com.intellij.ui.table;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** Stand-in for com.intellij.ui.table.JBTable: a table. */
public class JBTable extends JTable {
  private final com.intellij.util.ui.StatusText myEmptyText = new com.intellij.util.ui.StatusText();
  public JBTable() {}
  /** The text shown while the table has no rows. */
  public com.intellij.util.ui.StatusText getEmptyText() { return myEmptyText; }
  public JBTable(TableModel model) { super(model); }
  /**
   * Empty here; IntelliJ paints alternate rows in different colours when striping is on.
   */
  public void setStriped(boolean striped) { }
  public void setEnableAntialiasing(boolean enable) { }
}
