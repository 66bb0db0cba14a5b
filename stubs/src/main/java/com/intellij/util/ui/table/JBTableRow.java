// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.ui.table;

/** Stand-in for com.intellij.util.ui.table.JBTableRow: only what this project calls, see stubs/README.md. */
public class JBTableRow {
  public Object myInternalTable;
  public Object getValueAt(int p0) { return null; }
}
