package com.intellij.openapi.graph.impl.builder;

import com.intellij.openapi.Disposable;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.builder.EditMode;
import com.intellij.openapi.graph.builder.GraphBuilder;
import com.intellij.openapi.graph.builder.GraphDataModel;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import java.util.ArrayList;
import java.util.HashSet;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Stand-in for com.intellij.openapi.graph.impl.builder.GraphBuilderImpl, see stubs/README.md: keeps a graph in step
 * with its data model (one graph node per model node, one graph edge per model edge whose ends are shown); no drawing.
 */
public class GraphBuilderImpl<N, E> extends UserDataHolderBase implements GraphBuilder<N, E>, Disposable {
  private final Project myProject;
  private final Graph2D myGraph;
  private final Graph2DView myView;
  private final GraphDataModel<N, E> myDataModel;
  private final Object myPresentationModel;
  private final GraphEventManager myEventManager = new GraphEventManager(this);
  private final GraphUpdateModel myUpdateModel = new GraphUpdateModel();
  private final EditMode myEditMode = new EditMode();
  private final Map<N, Node> myNodes = new LinkedHashMap<N, Node>();
  private final Map<E, Edge> myEdges = new LinkedHashMap<E, Edge>();

  public GraphBuilderImpl(Project project, Graph2D graph, Graph2DView view, GraphDataModel<N, E> dataModel, Object presentationModel) {
    myProject = project;
    myGraph = graph;
    myView = view;
    myDataModel = dataModel;
    myPresentationModel = presentationModel;
  }

  public Project getProject() { return myProject; }
  public Graph2D getGraph() { return myGraph; }
  public Graph2DView getView() { return myView; }
  public GraphDataModel<N, E> getGraphDataModel() { return myDataModel; }
  public Object getGraphPresentationModel() { return myPresentationModel; }
  public Object getPresentationModel() { return myPresentationModel; }
  public GraphEventManager getEventManager() { return myEventManager; }
  public GraphUpdateModel getGraphUpdateModel() { return myUpdateModel; }
  public EditMode getEditMode() { return myEditMode; }

  public Node getNode(N node) { return myNodes.get(node); }
  public Edge getEdge(E edge) { return myEdges.get(edge); }
  public List<N> getNodeObjects() { return new ArrayList<N>(myNodes.keySet()); }
  public List<E> getEdgeObjects() { return new ArrayList<E>(myEdges.keySet()); }

  /** Adds graph nodes and edges for the model's new ones and removes those the model no longer has. */
  public void updateGraph() {
    Set<N> nodes = new HashSet<N>(myDataModel.getNodes());
    Set<E> edges = new HashSet<E>(myDataModel.getEdges());
    for (E edge : new ArrayList<E>(myEdges.keySet())) {
      if (!edges.contains(edge)) myGraph.removeEdge(myEdges.remove(edge));
    }
    for (N node : new ArrayList<N>(myNodes.keySet())) {
      if (!nodes.contains(node)) myGraph.removeNode(myNodes.remove(node));
    }
    for (N node : myDataModel.getNodes()) {
      if (!myNodes.containsKey(node)) myNodes.put(node, myGraph.createNode());
    }
    for (E edge : myDataModel.getEdges()) {
      Node source = myNodes.get(myDataModel.getSourceNode(edge));
      Node target = myNodes.get(myDataModel.getTargetNode(edge));
      Edge graphEdge = myEdges.get(edge);
      if (source == null || target == null) {
        if (graphEdge != null) myGraph.removeEdge(myEdges.remove(edge));
      }
      else if (graphEdge == null) {
        myEdges.put(edge, myGraph.createEdge(source, target));
      }
    }
  }

  public void updateView() { myView.updateView(); }
  public void notifyOtherBuilders() { }
  /**
   * Does nothing here; the platform gives focus to the graph view.
   */
  public void requestFocus() { }
  public double zoomView(double zoom) { return myEventManager.zoomView(zoom); }

  public void dispose() {
    myNodes.clear();
    myEdges.clear();
  }
}
