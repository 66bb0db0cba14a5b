// Generated from this project's calls; remove this line before editing by hand.
package app.base;

/** Written from its callers in this project: only the members that they use. */
public class NodeCursor {
  public void ok() { }
  public <R> R next() { return null; }
  public LayoutNode2 node() { return null; }
  public <R> R current() { return null; }
  public void prev() { }
}
