// Generated from this project's calls; remove this line before editing by hand.
package app.layout.orthogonal.cluster.tree;

import app.base.LayoutNode;

/** Written from its callers in this project: only the members that they use. */
public class MappedNode {
  public LayoutNode getLayoutNode() { return null; }
}
