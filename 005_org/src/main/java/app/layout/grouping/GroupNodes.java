// Generated from this project's calls; remove this line before editing by hand.
package app.layout.grouping;

import app.base.LayoutNode;
import app.layout.LayoutGraph;

/** Written from its callers in this project: only the members that they use. */
public class GroupNodes {
  public GroupNodes() {}
  public GroupNodes(LayoutGraph p0) {}
  public <R> R getRoot() { return null; }
  public app.geom.NodeSet getChildren(LayoutNode p0) { return null; }
  public boolean isGroupNode(LayoutNode p0) { return false; }
  public void dispose() { }
}
