/*
 * Shared keys for storing a diagram's provider and graph builder, plus small helpers for checking
 * edges and showing popups.
 */
package com.intellij.diagram;

import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.base.Node;
import com.intellij.openapi.graph.builder.GraphBuilder;
import com.intellij.openapi.graph.view.Graph2DView;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.util.Key;

public class Utils {
  public static final Key<DiagramProvider> UML_PROVIDER = Key.create("UML_PROVIDER");
  public static final Key<GraphBuilder> GRAPH_BUILDER = Key.create("GRAPH_BUILDER");

  /** An edge still in the graph must have its model edge; fails the assertion otherwise. */
  public static void assertForgetToRemoveEdge(Edge edge, DiagramEdge umlEdge, DiagramBuilder builder) {
    // This is a plain assert, so it checks only when the JVM runs with assertions enabled (-ea);
    // otherwise the call has no effect.
    assert umlEdge != null : "Edge " + edge + " has no diagram edge: forgot to remove it from the graph?";
  }

  public static void showPopupBeneathNode(JBPopup popup, Node node, Graph2DView view) {
    popup.showInFocusCenter();
  }
}
