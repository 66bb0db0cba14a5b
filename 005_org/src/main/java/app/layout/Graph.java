// Generated from this project's calls; remove this line before editing by hand.
package app.layout;

import app.geom.BaseGraph;
import app.geom.Edge;
import app.geom.EdgeMap;
import app.geom.EdgeSelection;
import app.geom.EntryList;
import app.geom.LayoutNode2;

/** Written from its callers in this project: only the members that they use. */
public class Graph<T> extends BaseGraph {
  public <R> R createEdgeMap() { return null; }
  public void disposeEdgeMap(EdgeSelection p0) { }
  public <R> R getPath(Edge p0) { return null; }
  public void reverseEdge(Edge p0) { }
  public void setPath(Edge p0, EntryList p1) { }
  public <R> R nodeCount() { return null; }
  public <R> R edgeCount() { return null; }
  public <R> R nodeIndexBound() { return null; }
  public <R> R getDataMap(Object p0) { return null; }
  public <R> R nodes() { return null; }
  public boolean isEmpty() { return false; }
  public <R> R createMap() { return null; }
  public void hideEdge(Edge p0) { }
  public <R> R getBoundingBox() { return null; }
  public void setSize(LayoutNode2 p0, double p1, double p2) { }
  public <R> R getLocation(LayoutNode2 p0) { return null; }
  public int getX(LayoutNode2 p0) { return 0; }
  public int getY(LayoutNode2 p0) { return 0; }
  public void disposeMap(EdgeMap p0) { }
}
