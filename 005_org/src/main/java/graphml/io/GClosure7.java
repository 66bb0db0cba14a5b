// Generated from this project's calls; remove this line before editing by hand.
package graphml.io;

import core.graph.DataAcceptor;

/** Written from its callers in this project: only the members that they use. */
public class GClosure7 {
  public GClosure7() {}
  public GClosure7(Object p0, Object p1, ValueType p2, DataAcceptor p3) {}
}
