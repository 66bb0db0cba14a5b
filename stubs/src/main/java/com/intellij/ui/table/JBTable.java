package com.intellij.ui.table;

import javax.swing.JTable;
import javax.swing.table.TableModel;

/** Stand-in for com.intellij.ui.table.JBTable: a table. */
public class JBTable extends JTable {
  public JBTable() {}
  public JBTable(TableModel model) { super(model); }
}
