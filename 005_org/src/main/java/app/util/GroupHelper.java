// Generated from this project's calls; remove this line before editing by hand.
package app.util;

import app.base.EdgeCursor;
import app.base.NodeSet;

/** Written from its callers in this project: only the members that they use. */
public class GroupHelper {
  public GroupHelper() {}
  public GroupHelper(Object p0) {}
  public void restoreAll() { }
  public void hide(NodeSet p0) { }
  public EdgeCursor hiddenEdges() { return null; }
  public void unhideAll() { }
}
