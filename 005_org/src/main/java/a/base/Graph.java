// Generated from this project's calls; remove this line before editing by hand.
package a.base;

/** Written from its callers in this project: only the members that they use. */
public class Graph<T> {
  /**
   * Static, so one count is shared by every Graph instance and all callers.
   */
  public static int insetsCount;
  public static int labelCount;
}
