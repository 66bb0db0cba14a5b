package com.intellij.openapi.graph.view;

import com.intellij.openapi.graph.layout.NodeLayout;

/** Stand-in for com.intellij.openapi.graph.view.NodeRealizer: only what this project calls, see stubs/README.md. */
public class NodeRealizer {
  private final NodeLayout myLayout;

  public NodeRealizer(NodeLayout layout) { myLayout = layout; }

  public double getX() { return myLayout == null ? 0 : myLayout.getX(); }
  public double getY() { return myLayout == null ? 0 : myLayout.getY(); }
  public double getWidth() { return myLayout == null ? 0 : myLayout.getWidth(); }
  public double getHeight() { return myLayout == null ? 0 : myLayout.getHeight(); }
}
