// Stand-in for the host's com.intellij.ide.dnd.DnDDragStartBean: what a drag starts with.
package com.intellij.ide.dnd;

import java.awt.Point;

public class DnDDragStartBean {
  private final Object myAttached;
  private final Point myPoint;

  public DnDDragStartBean(Object attached) { this(attached, null); }
  public DnDDragStartBean(Object attached, Point point) {
    myAttached = attached;
    myPoint = point;
  }

  public Point getPoint() { return myPoint; }
}
