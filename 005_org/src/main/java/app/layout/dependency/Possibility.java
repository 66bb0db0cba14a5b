// Generated from this project's calls; remove this line before editing by hand.
package app.layout.dependency;

/** Written from its callers in this project: only the members that they use. */
public class Possibility {
  public Possibility(Object p0, Object p1, NodeList p2) {}
  public void a() { }
}
