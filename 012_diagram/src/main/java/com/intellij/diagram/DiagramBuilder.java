// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

import app.ui.View;
import com.intellij.openapi.graph.base.Node;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface DiagramBuilder {
  default DiagramProvider getProvider() { return null; }
  default View getView() { return null; }
  default <R> R getPresentation() { return null; }
  default DiagramDataModel<?> getDataModel() { return null; }
  default <R> R getGraph() { return null; }
  default Node getNode(Object p0) { return null; }
  default List<DiagramEdge> getEdgeObjects() { return null; }
  default <R> R getEdge(DiagramEdge p0) { return null; }
  default List<DiagramNode> getNodeObjects() { return null; }
}
