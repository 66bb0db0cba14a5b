// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import javax.swing.JList;

/** Stand-in for com.intellij.ui.ColoredListCellRendererWrapper: only what this project calls, see stubs/README.md. */
public class ColoredListCellRendererWrapper<T> {
  protected void doCustomize(JList p0, T p1, int p2, boolean p3, boolean p4) { }
  public void clear() { }
  public <R> R getFile() { return null; }
}
