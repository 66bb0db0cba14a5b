/*
 * Maps the method names that layouts call onto the inherited graph calls. Paths are copied between
 * the live bend lists and EntryList objects, data maps pass straight through to data providers,
 * and node positions are read and changed through each node's NodeBounds.
 */
package app.layout;

import app.base.LayoutNode2;
import app.geom.Edge;
import app.geom.EntryList;
import app.geom.NodeIterator;
import geom.Point;
import java.awt.geom.Point2D;
import java.util.List;

/** A layout graph (see LayoutGraph) with the members the layout algorithms call by these names. */
public class Graph extends app.geom.Graph {
  /** The bend points of the edge (java.awt.geom.Point2D), as a list of its own. */
  public EntryList getPath(Edge edge) {
    // Builds a new EntryList, so editing it changes nothing until setPath writes it back.
    EntryList path = new EntryList();
    for (Object p : getBends(edge)) path.add(p);
    return path;
  }

  public void setPath(Edge edge, EntryList path) {
    List bends = getBends(edge);
    // Clears the live list first, so afterwards the edge has exactly the path's points, in the
    // path's order.
    bends.clear();
    for (NodeIterator it = path.cursor(); it.ok(); it.next()) bends.add(it.current());
  }

  public int nodeIndexBound() { return nodeCount(); }

  /**
   * The cast to R is unchecked; a wrong target type fails where the caller assigns the result.
   */
  public <R> R getDataMap(Object key) { return getDataProvider(key); }

  public void addDataMap(Object key, Object map) { addDataProvider(key, map); }

  public void removeDataMap(Object key) { removeDataProvider(key); }

  public void setSize(LayoutNode2 node, double width, double height) {
    // Keeps the upper left corner, so the center moves by half the size change.
    getLayout(node).setSize(width, height);
  }

  /** The upper left corner of the node. */
  public Point getLocation(LayoutNode2 node) {
    // Builds a new Point on each call; changing that point does not move the node.
    NodeBounds b = getLayout(node);
    return new Point(b.getX(), b.getY());
  }

  public double getX(LayoutNode2 node) { return getLayout(node).getX(); }

  public double getY(LayoutNode2 node) { return getLayout(node).getY(); }

  /** Moves the node and the bends of its edges by the given offset. */
  public void move(LayoutNode2 node, double dx, double dy) {
    // Only the box moves; bend points stay where they are, so call moveBends for each edge that
    // should follow the node.
    NodeBounds b = getLayout(node);
    b.setLocation(b.getX() + dx, b.getY() + dy);
  }

  public void moveBends(Edge edge, double dx, double dy) {
    List bends = getBends(edge);
    for (int i = 0; i < bends.size(); i++) {
      Point2D p = (Point2D) bends.get(i);
      // Each point is replaced by a new Point2D.Double, so point objects held elsewhere keep their
      // old place. For example, (3,4) moved by (1,-2) becomes (4,2).
      bends.set(i, new Point2D.Double(p.getX() + dx, p.getY() + dy));
    }
  }
}
