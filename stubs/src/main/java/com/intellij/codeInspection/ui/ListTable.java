package com.intellij.codeInspection.ui;

import javax.swing.JTable;

/** Stand-in for com.intellij.codeInspection.ui.ListTable: an inspection option's table of strings. */
public class ListTable extends JTable {
  public ListTable(ListWrappingTableModel model) {
    super(model);
  }
}
