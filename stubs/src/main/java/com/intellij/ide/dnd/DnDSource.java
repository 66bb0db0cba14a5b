// Stand-in for the host's com.intellij.ide.dnd.DnDSource: a place things can be dragged from.
package com.intellij.ide.dnd;

import com.intellij.openapi.util.Pair;

import java.awt.Image;
import java.awt.Point;

public interface DnDSource {
  boolean canStartDragging(DnDAction action, Point dragOrigin);
  DnDDragStartBean startDragging(DnDAction action, Point dragOrigin);
  default Pair<Image, Point> createDraggedImage(DnDAction action, Point dragOrigin) { return null; }
  default void dragDropEnd() { }
  default void dropActionChanged(int gestureModifiers) { }
}
