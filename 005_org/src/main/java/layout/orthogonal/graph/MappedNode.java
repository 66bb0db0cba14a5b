// Generated from this project's calls; remove this line before editing by hand.
package layout.orthogonal.graph;

import app.base.LayoutNode;
import app.geom.EntryList;

/** Written from its callers in this project: only the members that they use. */
public class MappedNode {
  public MappedNode() {}
  public MappedNode(MappedNode p0, EntryList p1, LayoutNode p2) {}
  public <R> R getLayoutNode() { return null; }
  public void addChild(MappedNode p0) { }
}
