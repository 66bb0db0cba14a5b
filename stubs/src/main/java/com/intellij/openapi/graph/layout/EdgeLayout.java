// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.graph.layout;

import com.intellij.openapi.graph.geom.YPoint;

/** Stand-in for com.intellij.openapi.graph.layout.EdgeLayout: only what this project calls, see stubs/README.md. */
public class EdgeLayout {
  public void clearPoints() { }
  public void setSourcePoint(YPoint p0) { }
  public void setTargetPoint(YPoint p0) { }
  public void addPoint(Object p0, Object p1) { }
}
