// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInspection.ui;

import java.util.List;

/** Stand-in for com.intellij.codeInspection.ui.ListWrappingTableModel: only what this project calls, see stubs/README.md. */
public class ListWrappingTableModel {
  public ListWrappingTableModel() {}
  public ListWrappingTableModel(List p0, String p1) {}
  public void removeRow(int p0) { }
  public int getRowCount() { return 0; }
  public void addRow() { }
}
