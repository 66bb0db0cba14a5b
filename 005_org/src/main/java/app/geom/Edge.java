/*
 * Adds aliases over the inherited ends: e and getSource both return the source, and f and
 * getTarget both return the target, each cast to whatever type the caller assigns.
 */
package app.geom;

import app.base.LayoutNode;

/** The edge that a layout graph creates; it is each of the edge types the layouts use. */
public class Edge extends app.graph.Edge {
  public Edge(LayoutNode source, LayoutNode target) {
    super(source, target);
  }

  public <R> R e() { return (R) source(); }
  public <R> R f() { return (R) target(); }
  public <R> R getSource() { return (R) source(); }
  public <R> R getTarget() { return (R) target(); }
}
