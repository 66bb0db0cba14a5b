// Generated from this project's calls; remove this line before editing by hand.
package graphml.io;

/** Written from its callers in this project: only the members that they use. */
public class GClosure {
  public GClosure() {}
  public GClosure(Object p0, Object p1, Object p2, Object p3, KeyScope p4) {}
}
