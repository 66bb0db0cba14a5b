// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

import app.graph.Edge;

/** Written from its callers in this project: only the members that they use. */
public class BooleanFlag {
  /**
   * first and second are static and take the graph together with the edge, while isSet is called
   * on an instance; all three results are typed by the caller's assignment.
   */
  public static <R> R first(LayoutGraph p0, Edge p1) { return null; }
  public static <R> R second(LayoutGraph p0, Edge p1) { return null; }
  public <R> R isSet() { return null; }
}
