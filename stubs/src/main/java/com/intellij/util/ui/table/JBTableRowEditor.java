// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.ui.table;

import java.awt.BorderLayout;
import javax.swing.JPanel;
import javax.swing.JTable;

/** Stand-in for com.intellij.util.ui.table.JBTableRowEditor: only what this project calls, see stubs/README.md. */
public class JBTableRowEditor {
  public void prepareEditor(JTable p0, int p1) { }
  public void setLayout(BorderLayout p0) { }
  public void add(JPanel p0) { }
  public JBTableRow getValue() { return null; }
}
