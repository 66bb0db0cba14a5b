/*
 * A node box built from its upper left corner and size, passed unchanged to the superclass.
 */
package app.geom;

import app.layout.NodeBounds;

/** The box of a node (see app.layout.NodeBounds). */
public class NodeBox extends layout.NodeBounds {
  public NodeBox(double x, double y, double width, double height) {
    super(x, y, width, height);
  }
}
