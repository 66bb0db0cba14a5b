/*
 * Extends the diagram color manager so that both the node foreground color and the edge color
 * lookups return null for every input.
 */
package com.intellij.diagram.gems;

import com.intellij.diagram.DiagramColorManager;
import com.intellij.diagram.DiagramEdge;

import java.awt.Color;

public class GemsDiagramColorManager extends DiagramColorManager {

  public Color getNodeForegroundColor(boolean selected) {
    return null;
  }

  public Color getEdgeColor(DiagramEdge edge) {
    return null;
  }
}
