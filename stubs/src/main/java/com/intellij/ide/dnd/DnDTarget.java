// Stand-in for the host's com.intellij.ide.dnd.DnDTarget: a place things can be dropped on.
package com.intellij.ide.dnd;

import java.awt.Image;
import java.awt.Point;

public interface DnDTarget {
  boolean update(DnDEvent event);
  void drop(DnDEvent event);
  default void cleanUpOnLeave() { }
  default void updateDraggedImage(Image image, Point dropPoint, Point imageOffset) { }
}
