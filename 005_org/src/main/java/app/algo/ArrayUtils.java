// Generated from this project's calls; remove this line before editing by hand.
package app.algo;

import app.layout.Graph;

/** Written from its callers in this project: only the members that they use. */
public class ArrayUtils {
  /**
   * Static and void; the caller passes in the graph and an int array of its own.
   */
  public static void rankNodes(Graph p0, int[] p1) { }
}
