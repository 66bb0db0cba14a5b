// Generated from this project's calls; remove this line before editing by hand.
package app.layout;

import app.base.EdgeMap;
import app.base.LayoutNode2;
import app.base.NodeCursor;
import java.awt.Rectangle;

/** Written from its callers in this project: only the members that they use. */
public class LayoutGraph extends app.base.Graph {
  public boolean isEmpty() { return false; }
  public NodeCursor nodes() { return null; }
  public EdgeMap createMap() { return null; }
  public NodeBounds getLayout(LayoutNode2 p0) { return null; }
  public void disposeMap(EdgeMap p0) { }
  public Rectangle getBoundingBox() { return null; }
  public NodeBounds getNodeLayout(Object p0) { return null; }
}
