// Stand-in for the host's com.intellij.util.ui.table.JBTableRow: the values of one row of a JBListTable.
package com.intellij.util.ui.table;

public interface JBTableRow {
  Object getValueAt(int column);
}
