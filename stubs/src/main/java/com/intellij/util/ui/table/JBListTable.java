// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.ui.table;

import javax.swing.JComponent;
import javax.swing.JTable;

/** Stand-in for com.intellij.util.ui.table.JBListTable: only what this project calls, see stubs/README.md. */
public class JBListTable {
  public Object myInternalTable;
  protected JComponent getRowRenderer(JTable p0, int p1, boolean p2, boolean p3) { return null; }
  protected JBTableRowEditor getRowEditor(int p0) { return null; }
  protected JBTableRow getRowAt(int p0) { return null; }
}
