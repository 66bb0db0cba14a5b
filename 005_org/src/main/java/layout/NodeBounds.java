// Generated from this project's calls; remove this line before editing by hand.
package layout;

/** Written from its callers in this project: only the members that they use. */
public class NodeBounds {
  public <R> R x() { return null; }
  public <R> R y() { return null; }
  public <R> R width() { return null; }
  public <R> R height() { return null; }
}
