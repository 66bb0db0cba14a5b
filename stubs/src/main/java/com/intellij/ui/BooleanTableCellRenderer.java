// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import java.awt.Component;
import javax.swing.JTable;
import javax.swing.table.TableCellRenderer;

/** Stand-in for com.intellij.ui.BooleanTableCellRenderer: only what this project calls, see stubs/README.md. */
public class BooleanTableCellRenderer implements TableCellRenderer {
  /**
   * Returns null here, while IntelliJ's renders a check box.
   */
  public Component getTableCellRendererComponent(JTable p0, Object p1, boolean p2, boolean p3, int p4, int p5) { return null; }
}
