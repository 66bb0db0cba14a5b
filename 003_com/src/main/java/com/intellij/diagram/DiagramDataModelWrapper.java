package com.intellij.diagram;

/** Hands a diagram data model to the graph builder. */
public class DiagramDataModelWrapper {
  private final DiagramDataModel myModel;

  public DiagramDataModelWrapper(DiagramDataModel model) { myModel = model; }

  public DiagramDataModel getModel() { return myModel; }

  public java.util.Collection<? extends DiagramNode> getNodes() { return myModel.getNodes(); }

  public java.util.Collection<? extends DiagramEdge> getEdges() { return myModel.getEdges(); }
}
