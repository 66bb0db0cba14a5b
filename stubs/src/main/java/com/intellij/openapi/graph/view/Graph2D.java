// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;

/** Stand-in for com.intellij.openapi.graph.view.Graph2D: only what this project calls, see stubs/README.md. */
public class Graph2D {
  public <R> R getEdgeLayout(Edge p0) { return null; }
  public void setLocation(Node p0, Object p1, Object p2) { }
}
