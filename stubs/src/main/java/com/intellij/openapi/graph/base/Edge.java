package com.intellij.openapi.graph.base;

/** Stand-in for com.intellij.openapi.graph.base.Edge: only what this project calls, see stubs/README.md. */
public class Edge {
  private final Node mySource;
  private final Node myTarget;

  public Edge(Node source, Node target) {
    mySource = source;
    myTarget = target;
  }

  public Node source() { return mySource; }
  public Node target() { return myTarget; }
}
