// Generated from this project's calls; remove this line before editing by hand.
package app.base;

/** Written from its callers in this project: only the members that they use. */
public class EdgeCursor {
  public void ok() { }
  public <R> R next() { return null; }
  public <R> R edge() { return null; }
}
