// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.components;

import java.awt.Point;

/** Stand-in for com.intellij.ui.components.Magnificator: only what this project calls, see stubs/README.md. */
public class Magnificator {
  public <R> R columnAtPoint(Point p0) { return null; }
  public <R> R rowAtPoint(Point p0) { return null; }
  public <R> R getBounds() { return null; }
  public <R> R getCellRect(int p0, int p1, boolean p2) { return null; }
}
