/*
 * Describes how one relationship edge is drawn: its line type, an arrow shape at each end, and up
 * to three labels with their colors. The shared arrow shapes have their tip at the origin and
 * reach back along negative x.
 */
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramLineType;
import java.awt.Color;
import java.awt.Polygon;
import java.awt.Shape;
import java.awt.geom.Ellipse2D;
import java.awt.geom.Path2D;

public interface DiagramRelationshipInfo {
  Shape NONE = new Path2D.Double();
  /**
   * A triangle with its tip at (0,0) and a base 8 units wide at x = -8.
   */
  Shape STANDARD = new Polygon(new int[]{0, -8, -8}, new int[]{0, -4, 4}, 3);
  Shape DELTA = new Polygon(new int[]{0, -10, -10}, new int[]{0, -6, 6}, 3);
  Shape WHITE_DELTA = new Polygon(new int[]{0, -10, -10}, new int[]{0, -6, 6}, 3);
  /**
   * A diamond 12 units long and 8 wide, running from its tip at (0,0) back to (-12,0).
   */
  Shape DIAMOND = new Polygon(new int[]{0, -6, -12, -6}, new int[]{0, -4, 0, 4}, 4);
  Shape CIRCLE = new Ellipse2D.Double(-6, -3, 6, 6);
  /** The end of a nesting edge at the outer class: a circle. */
  Shape INNER_CLASS_ARROW = new Ellipse2D.Double(-10, -5, 10, 10);

  DiagramRelationshipInfo NO_RELATIONSHIP = new DiagramRelationshipInfoAdapter("NO_RELATIONSHIP");

  String getLabel();
  DiagramLineType getLineType();
  Shape getStartArrow();
  Shape getEndArrow();
  String getFromLabel();
  String getToLabel();
  Color getLabelColor();
  Color getFromLabelColor();
  Color getToLabelColor();
}
