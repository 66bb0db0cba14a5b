// Generated from this project's calls; remove this line before editing by hand.
package graphml.io;

/** Written from its callers in this project: only the members that they use. */
public class GClosure29 {
  public GClosure29() {}
  public GClosure29(Object p0, boolean p1, Object p2, Object p3, Object p4, boolean p5, AttributeRegistration p6) {}
}
