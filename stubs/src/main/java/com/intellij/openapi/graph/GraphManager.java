package com.intellij.openapi.graph;

import com.intellij.openapi.graph.geom.YPoint;

/** Stand-in for com.intellij.openapi.graph.GraphManager: only what this project calls, see stubs/README.md. */
public class GraphManager {
  private static final GraphManager ourInstance = new GraphManager();

  public static GraphManager getGraphManager() { return ourInstance; }

  public com.intellij.openapi.graph.view.Graph2D createGraph2D() { return new com.intellij.openapi.graph.view.Graph2D(); }
  public com.intellij.openapi.graph.view.Graph2DView createGraph2DView(com.intellij.openapi.graph.view.Graph2D graph) {
    return new com.intellij.openapi.graph.view.Graph2DView(graph);
  }
  public YPoint createYPoint(double x, double y) { return new YPoint(x, y); }
}
