// Generated from this project's calls; remove this line before editing by hand.
package app.layout.orthogonal.solver;

import app.base.NodeMap;
import app.geom.Edge;
import app.geom.EdgeCursor;
import app.layout.orthogonal.grid.Direction;

/** Written from its callers in this project: only the members that they use. */
public class GridSolver {
  public Object graph;
  public Object grid;
  public int gridSpacing;
  public void run() { }
  public <R> R getDataProvider(String p0) { return null; }
  public EdgeCursor edges() { return null; }
  public boolean isDummy(Edge p0) { return false; }
  public Direction getDirection(Edge p0) { return null; }
  public void setTrailingSpace(Edge p0, int p1) { }
  public <R> R getPartner(Edge p0) { return null; }
  public void setLeadingSpace(Edge p0, int p1) { }
  public NodeMap createNodeMap() { return null; }
  public void disposeNodeMap(NodeMap p0) { }
}
