/*
 * The running diagram as the actions see it: its project, provider, data model and presentation,
 * the graph and its view, and the mapping from model nodes and edges to graph elements. Calls that
 * change the model are followed by update, or by a finer updateGraph, updateView or relayout.
 */
package com.intellij.diagram;

import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolder;
import java.awt.Point;
import java.util.List;

/** The diagram's graph and view with its data model, as the diagram actions use them. */
public interface DiagramBuilder extends UserDataHolder, Disposable {
  Project getProject();
  DiagramProvider getProvider();
  DiagramDataModel getDataModel();
  DiagramState getPresentation();
  DiagramPresentationModel getGraphPresentationModel();
  Graph2D getGraph();
  Graph2DView getView();
  /**
   * Finds the graph node drawn for a model node; getEdge does the same for edges.
   */
  Node getNode(DiagramNode node);
  Edge getEdge(DiagramEdge edge);
  List<DiagramNode> getNodeObjects();
  List<DiagramEdge> getEdgeObjects();
  void update();
  /**
   * The flags choose whether the model's modification count goes up and whether the graph is laid
   * out again.
   */
  void update(boolean increaseModTrackerCounter, boolean layout);
  void updateGraph();
  void updateView();
  void relayout();
  void requestFocus();
  void createDraggedNode(DiagramNode node, String nodeName, Point point);
  void setSelected(DiagramNode<?> node, boolean selected);
  void setSelected(DiagramEdge<?> edge, boolean selected);
}
