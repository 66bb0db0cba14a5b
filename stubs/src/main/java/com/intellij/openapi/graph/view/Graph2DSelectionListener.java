package com.intellij.openapi.graph.view;

/** Stand-in for com.intellij.openapi.graph.view.Graph2DSelectionListener: only what this project calls, see stubs/README.md. */
public interface Graph2DSelectionListener {
  void onGraph2DSelectionEvent(Graph2DSelectionEvent event);
}
