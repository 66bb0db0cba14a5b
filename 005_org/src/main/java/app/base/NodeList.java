/*
 * Appends nodes in order; nodes() hands out a cursor over a copy, so adding during a walk does not
 * disturb that walk.
 */
package app.base;

import java.util.ArrayList;
import java.util.List;

/** A list of nodes, in order. */
public class NodeList {
  private final List myNodes = new ArrayList();

  public void add(Node node) { myNodes.add(node); }
  public app.geom.NodeCursor nodes() { return new app.geom.NodeCursor(new ArrayList(myNodes)); }
}
