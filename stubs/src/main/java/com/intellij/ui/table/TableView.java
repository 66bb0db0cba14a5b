// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.table;

import javax.swing.table.JTableHeader;

/** Stand-in for com.intellij.ui.table.TableView: only what this project calls, see stubs/README.md. */
public class TableView<T> {
  public JTableHeader getTableHeader() { return null; }
}
