// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.diagram;

import java.awt.Color;

/** Written from its callers in this project: only the members that they use. */
public class DiagramColorManager {
  public Color getNodeForegroundColor(boolean p0) { return null; }
  public Color getNodeHeaderColor(DiagramBuilder p0, DiagramNode p1) { return null; }
}
