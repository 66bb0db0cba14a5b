// Stand-in for the host's com.intellij.ide.dnd.DnDEvent: a drag in progress over a target.
package com.intellij.ide.dnd;

import com.intellij.ui.awt.RelativeRectangle;

import java.awt.Component;
import java.awt.Point;

public class DnDEvent {
  public interface DropTargetHighlightingType {
    int RECTANGLE = 1;
    int TEXT = 2;
    int ERROR_TEXT = 4;
    int FILLED_RECTANGLE = 8;
  }

  private Object myAttachedObject;
  private Point myPoint = new Point();
  private boolean myDropPossible;

  public Object getAttachedObject() { return myAttachedObject; }
  public Point getPoint() { return myPoint; }
  /**
   * Gives the same point for any component, where the host converts it into that component's
   * coordinates.
   */
  public Point getPointOn(Component component) { return myPoint; }
  public void setDropPossible(boolean possible) { myDropPossible = possible; }
  public void setHighlighting(RelativeRectangle rectangle, int highlightingType) { }
  public boolean delegateUpdateTo(DnDTarget target) { return target.update(this); }
  public void delegateDropTo(DnDTarget target) { target.drop(this); }
}
