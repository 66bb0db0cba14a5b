/*
 * Each method ignores its array and returns a new EdgeSelection, so node maps and edge maps are
 * alike. createDataMap casts its result unchecked.
 */
package app.util;

import app.geom.EdgeSelection;

/** Creates maps over the edges or nodes of a graph; the array gives the number of elements and starts false. */
public class MapFactory {
  public static EdgeSelection forEdges(boolean[] values) { return new EdgeSelection(); }
  public static EdgeSelection forNodes(boolean[] values) { return new EdgeSelection(); }
  public static <R> R createDataMap() { return (R) new EdgeSelection(); }
}
