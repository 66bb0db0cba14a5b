package com.intellij.openapi.graph.layout;

import com.intellij.openapi.graph.view.Graph2D;

/** Stand-in for com.intellij.openapi.graph.layout.Layouter: only what this project calls, see stubs/README.md (the layout engine is not here). */
public class Layouter {
  /** Lays the graph out: the stand-in leaves nodes where they are. */
  public void doLayout(Graph2D graph) { }
}
