// Generated from this project's calls; remove this line before editing by hand.
package layout;

import app.geom.LayoutNode2;
import app.layout.Graph;

/** Written from its callers in this project: only the members that they use. */
public class LayoutAlgorithm {
  public LayoutAlgorithm() {}
  public LayoutAlgorithm(BaseLayout p0) {}
  public <R> R getGridSpacing() { return null; }
  public void setGap(int p0) { }
  public <R> R canLayout(Graph p0) { return null; }
  public void doLayout(Graph p0) { }
  public static class NodeGrouping {
    public NodeGrouping() {}
    public NodeGrouping(Graph p0) {}
    public <R> R getRoot() { return null; }
    public boolean isGroupNode(LayoutNode2 p0) { return false; }
    public <R> R getInEdges(LayoutNode2 p0) { return null; }
    public <R> R getOutEdges(LayoutNode2 p0) { return null; }
    public <R> R getChildren(LayoutNode2 p0) { return null; }
    public void dispose() { }
  }
  public static class BoundsProvider {
  }
  public static class DefaultBoundsProvider extends LayoutAlgorithm.BoundsProvider {
  }
}
