package com.intellij.openapi.graph.builder;

import java.util.Collection;

/** Stand-in for com.intellij.openapi.graph.builder.GraphDataModel: the nodes and edges a graph builder shows, see stubs/README.md. */
public abstract class GraphDataModel<N, E> {
  public abstract Collection<? extends N> getNodes();
  public abstract Collection<? extends E> getEdges();
  public abstract N getSourceNode(E edge);
  public abstract N getTargetNode(E edge);
}
