/*
 * Default diagram colours: gray edges, black text, white headers, and a white node background that
 * turns light gray when selected.
 */
package com.intellij.diagram;

import com.intellij.openapi.project.Project;
import java.awt.Color;

public class DiagramColorManager {
  public Color getEdgeColor(DiagramEdge edge) { return Color.GRAY; }
  public Color getNodeBackground(Project project, Object nodeElement, boolean selected) { return selected ? Color.LIGHT_GRAY : Color.WHITE; }
  public Color getNodeForegroundColor(boolean selected) { return Color.BLACK; }
  public Color getNodeHeaderColor(DiagramBuilder builder, DiagramNode node) { return Color.WHITE; }
}
