/*
 * Wraps the base cursor over a list of nodes and adds one-letter aliases: e tests, d and node
 * read, f advances.
 */
package app.geom;

import app.base.LayoutNode;
import java.util.List;

/** A node cursor (see app.base.NodeCursor) with the short names some layouts call. */
public class NodeCursor extends app.base.NodeCursor {
  public NodeCursor(List nodes) {
    super(nodes);
  }

  public LayoutNode node() { return (LayoutNode) super.node(); }
  public boolean e() { return ok(); }
  /**
   * The cast is unchecked, so a wrong target type fails only where the caller assigns the result.
   */
  public <R> R d() { return (R) node(); }
  public void f() { next(); }
}
