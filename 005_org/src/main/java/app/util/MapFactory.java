// Generated from this project's calls; remove this line before editing by hand.
package app.util;

/** Written from its callers in this project: only the members that they use. */
public class MapFactory {
  public static <R> R forEdges(boolean[] p0) { return null; }
  public static <R> R forNodes(boolean[] p0) { return null; }
  public static <R> R createDataMap() { return null; }
}
