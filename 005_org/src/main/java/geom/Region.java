// Generated from this project's calls; remove this line before editing by hand.
package geom;

/** Written from its callers in this project: only the members that they use. */
public interface Region {
  default <R> R asRect() { return null; }
  public static class Point {
  }
}
