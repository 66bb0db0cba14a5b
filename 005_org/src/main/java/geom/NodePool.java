// Generated from this project's calls; remove this line before editing by hand.
package geom;

/** Written from its callers in this project: only the members that they use. */
public class NodePool {
  public boolean isEmpty() { return false; }
  public <R> R acquire() { return null; }
}
