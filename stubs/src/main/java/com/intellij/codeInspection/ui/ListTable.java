// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInspection.ui;

import java.awt.Rectangle;

/** Stand-in for com.intellij.codeInspection.ui.ListTable: only what this project calls, see stubs/README.md. */
public class ListTable {
  public ListTable() {}
  public ListTable(ListWrappingTableModel p0) {}
  public <R> R getCellEditor() { return null; }
  public <R> R getSelectionModel() { return null; }
  public <R> R getModel() { return null; }
  public <R> R getCellRect(int p0, int p1, boolean p2) { return null; }
  public void scrollRectToVisible(Rectangle p0) { }
  public void editCellAt(int p0, int p1) { }
}
