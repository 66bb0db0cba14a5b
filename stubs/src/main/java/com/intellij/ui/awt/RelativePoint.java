// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.awt;

import java.awt.Component;
import java.awt.Point;
import java.awt.event.MouseEvent;

/** Stand-in for com.intellij.ui.awt.RelativePoint: only what this project calls, see stubs/README.md. */
public class RelativePoint {
  public RelativePoint() {}
  /**
   * Ignores both arguments; IntelliJ keeps the component and point, for example to place popups.
   */
  public RelativePoint(Component p0, Point p1) {}
  public RelativePoint(MouseEvent p0) {}
}
