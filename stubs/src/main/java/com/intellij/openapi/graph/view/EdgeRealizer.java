package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.layout.EdgeLayout;

/** Stand-in for com.intellij.openapi.graph.view.EdgeRealizer: only what this project calls, see stubs/README.md. */
public class EdgeRealizer {
  private final EdgeLayout myLayout;

  public EdgeRealizer(EdgeLayout layout) { myLayout = layout; }

  /** Drops the edge's bend points. */
  public void clearBends() { if (myLayout != null) myLayout.clearPoints(); }
}
