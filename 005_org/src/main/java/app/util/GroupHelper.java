/*
 * Records every node and edge it hides on the graph so that unhideAll can bring them back and then
 * empty both lists. restoreAll does just the same.
 */
package app.util;

import app.base.Edge;
import app.base.EdgeCursor;
import app.base.LayoutNode2;
import app.base.NodeCursor;
import app.base.NodeSet;
import app.layout.LayoutGraph;
import java.util.ArrayList;
import java.util.List;

/** Hides nodes of a layout graph, with their edges, and puts them back. */
public class GroupHelper {
  private final LayoutGraph myGraph;
  private final List myHiddenNodes = new ArrayList();
  private final List myHiddenEdges = new ArrayList();

  public GroupHelper(Object graph) {
    // The cast throws ClassCastException if the argument is not a LayoutGraph.
    myGraph = (LayoutGraph) graph;
  }

  public void hide(NodeSet nodes) {
    for (NodeCursor nc = nodes.nodes(); nc.ok(); nc.next()) {
      // The edges the graph hides along with each node are recorded too, so they return with it.
      myHiddenEdges.addAll(myGraph.hide(nc.node()));
      myHiddenNodes.add(nc.node());
    }
  }

  public void hide(Edge edge) {
    myGraph.hideEdge(edge);
    myHiddenEdges.add(edge);
  }

  public EdgeCursor hiddenEdges() {
    // The cursor walks a copy, so hiding more while iterating leaves it unchanged.
    return new EdgeCursor(new ArrayList(myHiddenEdges));
  }

  public void unhideAll() {
    // Nodes come back before edges, so each edge returns after every node this helper hid. A node
    // hidden twice is unhidden twice.
    for (Object node : myHiddenNodes) myGraph.unhide((LayoutNode2) node);
    for (Object edge : myHiddenEdges) myGraph.unhide((Edge) edge);
    myHiddenNodes.clear();
    myHiddenEdges.clear();
  }

  public void restoreAll() {
    unhideAll();
  }
}
