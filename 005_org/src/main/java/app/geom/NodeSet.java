// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

/** Written from its callers in this project: only the members that they use. */
public class NodeSet {
  public void reverse() { }
  public NodeCursor nodes() { return null; }
  public <R> R add(Object p0) { return null; }
}
