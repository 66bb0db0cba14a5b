// Generated from this project's calls; remove this line before editing by hand.
package app.base;

import java.util.Comparator;

/** Written from its callers in this project: only the members that they use. */
public class NodeSet {
  public void add(LayoutNode2 p0) { }
  public void sort(Comparator p0) { }
  public NodeCursor nodes() { return null; }
  public boolean contains(Object p0) { return false; }
  public <R> R size() { return null; }
}
