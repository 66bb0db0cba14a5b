// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import javax.swing.JList;

/** Stand-in for com.intellij.ui.ColoredListCellRenderer: only what this project calls, see stubs/README.md. */
public class ColoredListCellRenderer {
  public void setIcon(Object p0) { }
  public <R> R getName() { return null; }
  public void setToolTipText(String p0) { }
  public void append(String p0) { }
  protected void customizeCellRenderer(JList p0, Object p1, int p2, boolean p3, boolean p4) { }
}
