/*
 * Chooses edge colors for the module diagram. A color carried by a ModulesUmlEdge wins; otherwise
 * library and module relationships, explicit or implicit, use GENERALIZATION, circular
 * dependencies are red, and anything else falls back to the base manager. getColor maps an index
 * onto a fixed palette of ten colors.
 */
package com.intellij.uml.project;

import com.intellij.diagram.DiagramColorManagerBase;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramRelationshipInfo;
import com.intellij.ui.Gray;

import java.awt.Color;

import org.jetbrains.annotations.Nullable;

public class ModulesUmlColorManager extends DiagramColorManagerBase {

  public Color getEdgeColor(final DiagramEdge edge) {
    // Checked first so that a per-edge color overrides every relationship-based color below.
    if (edge instanceof ModulesUmlEdge && ((ModulesUmlEdge) edge).getColor() != null) return ((ModulesUmlEdge) edge).getColor();
    DiagramRelationshipInfo rel = edge.getRelationship();
    if (rel == ModulesUmlRelationships.LIB_IMPLICIT ||
        rel == ModulesUmlRelationships.LIB ||
        rel == ModulesUmlRelationships.MODULE_IMPLICIT ||
        rel == ModulesUmlRelationships.MODULE) {
      return GENERALIZATION;
    }
    else if (rel == ModulesUmlRelationships.CIRCLE_DEPENDENCY) {
      return Color.RED;
    }
    return super.getEdgeColor(edge);
  }

  private static Color[] dependencyEdgeColors = {new Color(153, 0, 153),
                                                 new Color(0, 153, 102),
                                                 new Color(102, 0, 255),
                                                 new Color(0, 75, 125),
                                                 new Color(102, 102, 0),
                                                 new Color(255, 153, 153),
                                                 Gray._0,
                                                 new Color(204, 0, 51),
                                                 new Color(6, 159, 161),
                                                 new Color(102, 255, 153)};

  @Nullable
  public static Color getColor(int i) {
    // Indices outside 0 to 9 give null instead of throwing; for example getColor(0) is (153, 0,
    // 153) and getColor(10) is null, so callers must handle null.
    return 0<=i && i<dependencyEdgeColors.length? dependencyEdgeColors[i]: null;
  }
}
