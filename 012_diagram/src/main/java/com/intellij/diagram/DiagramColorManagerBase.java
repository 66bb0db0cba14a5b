// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

import com.intellij.openapi.project.Project;
import java.awt.Color;

/** Written from its callers in this project: only the members that they use. */
public class DiagramColorManagerBase {
  public Object GENERALIZATION;
  public Object REALIZATION;
  public Object INNER;
  public Color getEdgeColor(DiagramEdge p0) { return null; }
  public Color getNodeBackground(Project p0, Object p1, boolean p2) { return null; }
  public static class ModulesUmlEdge {
  }
}
