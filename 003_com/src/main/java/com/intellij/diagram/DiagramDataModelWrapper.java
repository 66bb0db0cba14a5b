/*
 * Presents a diagram data model to the graph builder. Nodes and edges are read from the model on
 * each call, and an edge's ends come from the edge itself.
 */
package com.intellij.diagram;

import com.intellij.openapi.graph.builder.GraphDataModel;

/** Hands a diagram data model to the graph builder. */
public class DiagramDataModelWrapper extends GraphDataModel<DiagramNode, DiagramEdge> {
  private final DiagramDataModel myModel;

  public DiagramDataModelWrapper(DiagramDataModel model) { myModel = model; }

  public DiagramDataModel getModel() { return myModel; }

  public java.util.Collection<? extends DiagramNode> getNodes() { return myModel.getNodes(); }

  public java.util.Collection<? extends DiagramEdge> getEdges() { return myModel.getEdges(); }

  public DiagramNode getSourceNode(DiagramEdge edge) { return edge.getSource(); }

  public DiagramNode getTargetNode(DiagramEdge edge) { return edge.getTarget(); }
}
