package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.base.Node;

/** Stand-in for com.intellij.openapi.graph.view.Graph2DSelectionEvent: only what this project calls, see stubs/README.md. */
public class Graph2DSelectionEvent {
  private final Graph2D myGraph;
  private final Object mySubject;

  public Graph2DSelectionEvent(Graph2D graph, Object subject) {
    myGraph = graph;
    mySubject = subject;
  }

  public Graph2D getGraph2D() { return myGraph; }
  public Object getSubject() { return mySubject; }
  public boolean isNodeSelection() { return mySubject instanceof Node; }
}
