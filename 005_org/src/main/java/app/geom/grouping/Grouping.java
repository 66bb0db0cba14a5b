/*
 * Answers parent and descendant questions for a graph by delegating to one NodeGrouping, built in
 * the constructor and released by dispose. isFlat works without an instance: it looks for group
 * data and then for any node that has a parent.
 */
package app.geom.grouping;

import app.base.Node;
import app.geom.LayoutGraph;
import app.geom.NodeCursor;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import layout.LayoutAlgorithm.NodeGrouping;
import layout.grouping.GroupKeys;

/** The group hierarchy of a layout graph (see LayoutAlgorithm.NodeGrouping), by the nodes' parents. */
public class Grouping {
  private final NodeGrouping myGrouping;

  public Grouping(LayoutGraph graph) {
    // Built once here; getParent and getDescendants reuse it until dispose releases it.
    myGrouping = new NodeGrouping(graph);
  }

  /** Whether the graph has no group node with a member. */
  public static boolean isFlat(LayoutGraph graph) {
    // Without group data every node is top level, so the check skips building a NodeGrouping.
    if (graph.getDataProvider(GroupKeys.GROUP_KEY) == null) return true;
    NodeGrouping grouping = new NodeGrouping(graph);
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      // Stops at the first node with a parent; an empty graph counts as flat.
      if (grouping.getParent(nc.node()) != null) return false;
    }
    return true;
  }

  public Node getParent(Node node) { return myGrouping.getParent(node); }

  public Collection getDescendants(Node group) {
    List all = new ArrayList();
    // Copies the descendants into a new list, so the caller may change that list without touching
    // the grouping.
    for (NodeCursor nc = myGrouping.getDescendants(group).nodes(); nc.ok(); nc.next()) all.add(nc.node());
    return all;
  }

  public void dispose() { myGrouping.dispose(); }
}
