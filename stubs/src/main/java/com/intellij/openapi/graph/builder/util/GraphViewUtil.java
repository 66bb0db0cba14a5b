package com.intellij.openapi.graph.builder.util;

import com.intellij.openapi.actionSystem.DataProvider;
import com.intellij.openapi.graph.view.Graph2DView;

/** Stand-in for com.intellij.openapi.graph.builder.util.GraphViewUtil: only what this project calls, see stubs/README.md. */
public class GraphViewUtil {
  /** Registers a data provider on the view's component: the stand-in host has no data context for it. */
  public static void addDataProvider(Graph2DView view, DataProvider provider) { }
}
