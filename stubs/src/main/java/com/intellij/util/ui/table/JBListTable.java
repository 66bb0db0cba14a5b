// Stand-in for the host's com.intellij.util.ui.table.JBListTable: shows each row of a table as one rendered cell, edited by a row editor.
package com.intellij.util.ui.table;

import com.intellij.ui.table.JBTable;

import javax.swing.JComponent;
import javax.swing.JTable;

public class JBListTable {
  protected final JTable myInternalTable;
  private final JBTable myMainTable = new JBTable();

  public JBListTable(JTable internalTable) {
    myInternalTable = internalTable;
    // Here the main table only shares the model, so getRowRenderer and getRowEditor are never
    // called.
    myMainTable.setModel(internalTable.getModel());
  }

  public JBTable getTable() { return myMainTable; }
  protected JComponent getRowRenderer(JTable table, int row, boolean isSelected, boolean hasFocus) { return null; }
  protected JBTableRowEditor getRowEditor(int row) { return null; }
  protected JBTableRow getRowAt(int row) { return null; }
}
