// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.graph;

/** Stand-in for com.intellij.openapi.graph.GraphManager: only what this project calls, see stubs/README.md. */
public class GraphManager {
  public static GraphManager getGraphManager() { return null; }
  public <R> R createYPoint(Object p0, Object p1) { return null; }
}
