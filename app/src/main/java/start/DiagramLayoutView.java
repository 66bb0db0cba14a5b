/*
 * Holds a diagram's data model and produces a layout of it as text instead of drawing it. The
 * constructor sets this object as the model's builder. relayout, also reached through update when
 * layout is on, copies the model's nodes and non-self edges into a layout graph, runs the
 * orthogonal layout, and rewrites the list that getLayout returns. The graph and view accessors
 * return null, and the selection, focus and view methods do nothing, so callers that need a drawn
 * graph get nothing from it.
 */
package start;

import app.geom.EdgeCursor;
import app.geom.NodeCursor;
import app.layout.LayoutGraph;
import app.layout.NodeBounds;
import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramDataModel;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramPresentationModel;
import com.intellij.diagram.DiagramProvider;
import com.intellij.diagram.presentation.DiagramState;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.view.Graph2D;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.UserDataHolderBase;
import java.awt.Point;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import layout.orthogonal.OrthogonalLayout;

/**
 * Stand-in for the host's diagram view: it holds a diagram's data model and its presentation state, and instead of
 * drawing the diagram it lays the model out with part 005's graph layout library (orthogonal layout) and prints where
 * each node and edge goes. It has no drawn graph, so the graph and view members give null.
 */
final class DiagramLayoutView extends UserDataHolderBase implements DiagramBuilder {
  private final Project myProject;
  private final DiagramProvider myProvider;
  private final DiagramDataModel myModel;
  private final DiagramPresentationModel myPresentationModel;
  private final DiagramState myPresentation;
  /**
   * Cleared and refilled by each relayout; getLayout returns this same list, so a caller holding
   * it sees later layouts too.
   */
  private final List<String> myLayout = new ArrayList<>();

  DiagramLayoutView(Project project, DiagramProvider provider, DiagramDataModel model, DiagramPresentationModel presentationModel) {
    myProject = project;
    myProvider = provider;
    myModel = model;
    myPresentationModel = presentationModel;
    // The presentation state is built here from the provider, not passed in.
    myPresentation = new DiagramState(provider);
    model.setBuilder(this);
  }

  /** The node boxes and edge ends of the last layout, one line each. */
  List<String> getLayout() {
    return myLayout;
  }

  @SuppressWarnings("unchecked")
  public void relayout() {
    LayoutGraph graph = new core.graph.Graph();
    Map<DiagramNode, app.base.LayoutNode> nodes = new HashMap<>();
    // Node size is estimated from text: width is 20 plus 8 per name character and height 30 plus
    // 16 per member element, so 'Foo' with 2 members is 44 by 62.
    for (Object o : myModel.getNodes()) {
      DiagramNode node = (DiagramNode)o;
      String name = myModel.getNodeName(node);
      int members = myProvider.getElementManager().getNodeElements(node.getIdentifyingElement()).length;
      nodes.put(node, graph.createNode(name, 20 + 8 * name.length(), 30 + 16 * members));
    }
    for (Object o : myModel.getEdges()) {
      DiagramEdge edge = (DiagramEdge)o;
      app.base.LayoutNode source = nodes.get(edge.getSource()), target = nodes.get(edge.getTarget());
      // Edges with an end outside the model's nodes, and edges from a node to itself, are left out
      // of the layout graph.
      if (source != null && target != null && source != target) {
        graph.createEdge(source, target);
      }
    }
    new OrthogonalLayout().doLayout(graph);
    // Cleared only after doLayout returns, so if the layout throws, the previous lines stay.
    myLayout.clear();
    for (NodeCursor nc = graph.nodes(); nc.ok(); nc.next()) {
      NodeBounds b = graph.getLayout(nc.node());
      // Coordinates and sizes are truncated to whole numbers for printing.
      myLayout.add("node " + nc.node() + " at (" + (long)b.getX() + "," + (long)b.getY() + ") size " + (long)b.getWidth() + "x" + (long)b.getHeight());
    }
    for (EdgeCursor ec = graph.edges(); ec.ok(); ec.next()) {
      // Edges report only their bend count, not the bend positions.
      myLayout.add("edge " + ec.edge().source() + " -> " + ec.edge().target() + " with " + graph.getBends(ec.edge()).size() + " bends");
    }
  }

  public Project getProject() { return myProject; }
  public DiagramProvider getProvider() { return myProvider; }
  public DiagramDataModel getDataModel() { return myModel; }
  public DiagramState getPresentation() { return myPresentation; }
  public DiagramPresentationModel getGraphPresentationModel() { return myPresentationModel; }
  public Graph2D getGraph() { return null; }
  public Graph2DView getView() { return null; }
  public Node getNode(DiagramNode node) { return null; }
  public Edge getEdge(DiagramEdge edge) { return null; }
  @SuppressWarnings("unchecked")
  public List<DiagramNode> getNodeObjects() { return new ArrayList<>(myModel.getNodes()); }
  @SuppressWarnings("unchecked")
  public List<DiagramEdge> getEdgeObjects() { return new ArrayList<>(myModel.getEdges()); }
  public void update() { update(true, true); }
  /**
   * increaseModTrackerCounter is not used; the model is refreshed, then laid out again only when
   * layout is true.
   */
  public void update(boolean increaseModTrackerCounter, boolean layout) {
    myModel.refreshDataModel();
    if (layout) relayout();
  }
  /**
   * Refreshes the model without a new layout, so getLayout still shows the previous result.
   */
  public void updateGraph() { myModel.refreshDataModel(); }
  public void updateView() { }
  public void requestFocus() { }
  public void createDraggedNode(DiagramNode node, String nodeName, Point point) { }
  public void setSelected(DiagramNode<?> node, boolean selected) { }
  public void setSelected(DiagramEdge<?> edge, boolean selected) { }
  public void dispose() { }
}
