// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.ui;

import java.awt.Component;
import javax.swing.JTable;

/** Stand-in for com.intellij.util.ui.AbstractTableCellEditor: only what this project calls, see stubs/README.md. */
public class AbstractTableCellEditor {
  public Object getCellEditorValue() { return null; }
  public Component getTableCellEditorComponent(JTable p0, Object p1, boolean p2, int p3, int p4) { return null; }
}
