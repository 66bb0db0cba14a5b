package com.intellij.openapi.graph.builder;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import java.util.List;

/** Stand-in for com.intellij.openapi.graph.builder.GraphBuilder: only what this project calls, see stubs/README.md. */
public interface GraphBuilder<N, E> {
  Graph2D getGraph();
  Graph2DView getView();
  Node getNode(N node);
  Edge getEdge(E edge);
  List<N> getNodeObjects();
  List<E> getEdgeObjects();
  void updateGraph();
}
