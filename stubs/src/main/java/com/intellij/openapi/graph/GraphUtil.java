package com.intellij.openapi.graph;

import com.intellij.openapi.graph.builder.GraphBuilder;
import com.intellij.openapi.ui.popup.JBPopup;

/** Stand-in for com.intellij.openapi.graph.GraphUtil: only what this project calls, see stubs/README.md. */
public class GraphUtil {
  /** Sizes the popup to the graph it shows: the stand-in draws no popup. */
  public static void setBestPopupSizeForGraph(JBPopup popup, GraphBuilder builder) { }
}
