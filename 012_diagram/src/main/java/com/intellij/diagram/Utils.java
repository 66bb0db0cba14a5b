// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

import com.intellij.openapi.graph.base.Edge;

/** Written from its callers in this project: only the members that they use. */
public class Utils {
  public static void assertForgetToRemoveEdge(Edge p0, DiagramEdge p1, DiagramBuilder p2) { }
}
