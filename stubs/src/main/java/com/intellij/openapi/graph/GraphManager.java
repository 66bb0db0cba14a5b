package com.intellij.openapi.graph;

import com.intellij.openapi.graph.geom.YPoint;

/** Stand-in for com.intellij.openapi.graph.GraphManager: only what this project calls, see stubs/README.md. */
public class GraphManager {
  private static final GraphManager ourInstance = new GraphManager();

  public static GraphManager getGraphManager() { return ourInstance; }

  public YPoint createYPoint(double x, double y) { return new YPoint(x, y); }
}
