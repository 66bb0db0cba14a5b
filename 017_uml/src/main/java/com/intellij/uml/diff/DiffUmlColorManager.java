/*
 * Colours change-diagram edges and node headers from the change status they carry. It falls back
 * to the base colours for other edge and node kinds, or when a status has no colour.
 */
package com.intellij.uml.diff;

import com.intellij.diagram.DiagramColorManagerBase;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramNode;
import com.intellij.diagram.DiagramBuilder;

import java.awt.Color;

/** Change diagram colours: an edge takes the colour of its change status. */
public class DiffUmlColorManager extends DiagramColorManagerBase {
  @Override
  public Color getEdgeColor(DiagramEdge edge) {
    if (edge instanceof UmlDiffEdge) {
      Color color = ((UmlDiffEdge)edge).getStatus().getColor();
      if (color != null) return color;
    }
    return super.getEdgeColor(edge);
  }

  @Override
  public Color getNodeHeaderColor(DiagramBuilder builder, DiagramNode node) {
    // A node without a status gets the base header colour; the status is read twice, once to test
    // for null and once for its colour.
    if (node instanceof UmlDiffNode && ((UmlDiffNode)node).getIdentifyingElement().getNodeStatus() != null) {
      Color color = ((UmlDiffNode)node).getIdentifyingElement().getNodeStatus().getColor();
      if (color != null) return color;
    }
    return super.getNodeHeaderColor(builder, node);
  }
}
