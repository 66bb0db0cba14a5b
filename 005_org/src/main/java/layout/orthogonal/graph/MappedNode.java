/*
 * A GraphNode that also keeps the LayoutNode it stands for. The LayoutNode is passed in with the
 * parent and the children list and read back through getLayoutNode.
 */
package layout.orthogonal.graph;

import app.base.LayoutNode;
import app.geom.EntryList;

/** A tree node tied to the graph node it stands for (see MappedGraph). */
public class MappedNode extends GraphNode {
  protected LayoutNode layoutNode;

  /**
   * Leaves layoutNode null.
   */
  public MappedNode() {}

  public MappedNode(MappedNode parent, EntryList children, LayoutNode layoutNode) {
    super(parent, children);
    this.layoutNode = layoutNode;
  }

  public LayoutNode getLayoutNode() { return layoutNode; }
}
