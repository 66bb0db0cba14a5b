// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

/** Stand-in for com.intellij.ui.ColoredTreeCellRenderer: only what this project calls, see stubs/README.md. */
public class ColoredTreeCellRenderer {
  public void append(String p0, SimpleTextAttributes p1) { }
}
