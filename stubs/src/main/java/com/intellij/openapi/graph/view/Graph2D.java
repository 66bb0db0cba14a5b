package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.base.DataProvider;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.geom.YPoint;
import com.intellij.openapi.graph.layout.EdgeLayout;
import com.intellij.openapi.graph.layout.NodeLayout;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/** Stand-in for com.intellij.openapi.graph.view.Graph2D: only what this project calls, see stubs/README.md. */
public class Graph2D {
  private final List<Node> myNodes = new ArrayList<Node>();
  private final List<Edge> myEdges = new ArrayList<Edge>();
  private final Map<Node, NodeLayout> myNodeLayouts = new HashMap<Node, NodeLayout>();
  private final Map<Edge, EdgeLayout> myEdgeLayouts = new HashMap<Edge, EdgeLayout>();
  private final Set<Object> mySelected = new HashSet<Object>();
  private final Map<Object, DataProvider> myDataProviders = new HashMap<Object, DataProvider>();
  private final List<Graph2DSelectionListener> mySelectionListeners = new ArrayList<Graph2DSelectionListener>();

  public Node createNode() {
    Node node = new Node();
    myNodes.add(node);
    myNodeLayouts.put(node, new NodeLayout());
    return node;
  }

  public Edge createEdge(Node source, Node target) {
    Edge edge = new Edge(source, target);
    myEdges.add(edge);
    myEdgeLayouts.put(edge, new EdgeLayout());
    return edge;
  }

  /**
   * Edges at the node stay in the graph here, unlike yFiles, where removing a node removes its
   * edges.
   */
  public void removeNode(Node node) { myNodes.remove(node); myNodeLayouts.remove(node); mySelected.remove(node); }
  public void removeEdge(Edge edge) { myEdges.remove(edge); myEdgeLayouts.remove(edge); mySelected.remove(edge); }
  public Node[] getNodeArray() { return myNodes.toArray(new Node[myNodes.size()]); }
  public Edge[] getEdgeArray() { return myEdges.toArray(new Edge[myEdges.size()]); }
  public NodeLayout getNodeLayout(Node node) { return myNodeLayouts.get(node); }
  public EdgeLayout getEdgeLayout(Edge edge) { return myEdgeLayouts.get(edge); }
  public NodeRealizer getRealizer(Node node) { return new NodeRealizer(getNodeLayout(node)); }
  public EdgeRealizer getRealizer(Edge edge) { return new EdgeRealizer(getEdgeLayout(edge)); }

  public YPoint getLocation(Node node) {
    NodeLayout layout = getNodeLayout(node);
    return layout == null ? new YPoint(0, 0) : new YPoint(layout.getX(), layout.getY());
  }

  public void setLocation(Node node, double x, double y) {
    NodeLayout layout = getNodeLayout(node);
    if (layout != null) layout.setLocation(x, y);
  }

  public boolean isSelected(Node node) { return mySelected.contains(node); }
  public boolean isSelected(Edge edge) { return mySelected.contains(edge); }
  public void setSelected(Node node, boolean selected) {
    if (selected ? mySelected.add(node) : mySelected.remove(node)) fireSelection(node);
  }
  public void setSelected(Edge edge, boolean selected) {
    if (selected ? mySelected.add(edge) : mySelected.remove(edge)) fireSelection(edge);
  }
  /**
   * Clears without telling the selection listeners, unlike yFiles, which fires selection events.
   */
  public void unselectAll() { mySelected.clear(); }

  public void addDataProvider(Object key, DataProvider provider) { myDataProviders.put(key, provider); }
  public DataProvider getDataProvider(Object key) { return myDataProviders.get(key); }

  /**
   * Does nothing here; yFiles repaints the graph's views.
   */
  public void updateViews() { }

  public void addGraph2DSelectionListener(Graph2DSelectionListener listener) { mySelectionListeners.add(listener); }

  private void fireSelection(Object subject) {
    for (Graph2DSelectionListener listener : new ArrayList<Graph2DSelectionListener>(mySelectionListeners)) {
      listener.onGraph2DSelectionEvent(new Graph2DSelectionEvent(this, subject));
    }
  }
}
