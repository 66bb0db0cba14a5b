// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.uiDesigner.core;

import java.awt.Insets;

/** Stand-in for com.intellij.uiDesigner.core.GridLayoutManager: only what this project calls, see stubs/README.md. */
public class GridLayoutManager {
  public GridLayoutManager() {}
  public GridLayoutManager(int p0, int p1, Insets p2, int p3, int p4) {}
  public GridLayoutManager(int p0, int p1, Insets p2, int p3, int p4, boolean p5, boolean p6) {}
}
