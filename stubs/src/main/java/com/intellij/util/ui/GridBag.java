// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util.ui;

/** Stand-in for com.intellij.util.ui.GridBag: only what this project calls, see stubs/README.md. */
public class GridBag {
  public <R> R setDefaultInsets(int p0, int p1, int p2, int p3) { return null; }
  public <R> R nextLine() { return null; }
  public <R> R next() { return null; }
}
