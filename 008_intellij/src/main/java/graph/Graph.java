/*
 * Two public static counters, shared by all code, both starting at zero.
 */
package graph;

/** Written from its callers in this project: only the members that they use. */
public class Graph<T> {
  public static int updateCount;
  public static int checkCount;
}
