package com.intellij.openapi.graph.impl.view;

import java.awt.Color;

/** Stand-in for com.intellij.openapi.graph.impl.view.DefaultBackgroundRendererImpl: only what this project calls, see stubs/README.md. */
public class DefaultBackgroundRendererImpl {
  private Color myColor;

  public void setColor(Color color) { myColor = color; }
  public Color getColor() { return myColor; }
}
