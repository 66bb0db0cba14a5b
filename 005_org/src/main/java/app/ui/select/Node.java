// Generated from this project's calls; remove this line before editing by hand.
package app.ui.select;

import app.ui.GraphBase;

/** Written from its callers in this project: only the members that they use. */
public class Node extends GraphBase {
  /**
   * A node is never closed and its insets are null, and its bounds come from GraphBase, which
   * reports zero.
   */
  public boolean isClosed() { return false; }
  public geom.Insets2 getInsets() { return null; }
}
