package layout.orthogonal.graph;

import app.geom.EntryList;
import app.base.LayoutNode;
import app.geom.NodeCursor;
import app.layout.LayoutGraph;
import app.layout.grouping.GroupNodes;

/**
 * Builds a <code>MappedGraph</code> from the grouping hierarchy of a graph.
 *
 * <br/>title: GraphBuilder<br/>
 */
public class GraphBuilder {

  /**
   * Builds a tree that mirrors the grouping hierarchy of the given graph.
   * @param g the graph to read the hierarchy from.
   * @return the tree; each tree node is mapped to its graph node.
   */
  public static MappedGraph buildGraph(LayoutGraph g) {
    final GroupNodes nodes = new GroupNodes(g);
    final MappedGraph tree = new MappedGraph(g);
    // The two lists are filled and emptied in lockstep, so each popped graph node is paired with
    // the tree node built for it.
    final EntryList curEParents = new EntryList();
    final EntryList curGParents = new EntryList();
    // The root tree node has no graph node and so no mapping.
    tree.initRoot(null);
    curGParents.enqueue(tree.getRootNode());
    curEParents.enqueue(nodes.getRoot());
    while (!curEParents.isEmpty()) {
      final LayoutNode curEParent = (LayoutNode)curEParents.pop();
      final MappedNode curGParent = (MappedNode)curGParents.pop();
      // add children to the tree node; group nodes are expanded later
      for (NodeCursor neighbours=
             nodes.getChildren(curEParent).nodes(); neighbours.ok();) {
        final LayoutNode edgeChild = neighbours.node();
        final MappedNode groupChild =
            tree.createNode(curGParent, null, edgeChild);
        curGParent.addChild(groupChild);
        // Every child gets a tree node, but only group nodes are queued, so only they receive
        // children of their own.
        if (nodes.isGroupNode(edgeChild)) {
          curGParents.enqueue(groupChild);
          curEParents.enqueue(edgeChild);
        }
        neighbours.next();
      }
    }
    // The tree keeps its nodes and mappings after the grouping view is released.
    nodes.dispose();
    return tree;
  }

  public static boolean buildInProgress = false;

}//  end of class GraphBuilder
