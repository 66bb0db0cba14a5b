// Generated from this project's calls; remove this line before editing by hand.
package app.layout.nodes;

/** Written from its callers in this project: only the members that they use. */
public class ModelCursor {
  public boolean e() { return false; }
  public <R> R a() { return null; }
  public void f() { }
}
