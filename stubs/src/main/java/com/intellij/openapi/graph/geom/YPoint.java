// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.graph.geom;

/** Stand-in for com.intellij.openapi.graph.geom.YPoint: only what this project calls, see stubs/README.md. */
public class YPoint {
  public <R> R getY() { return null; }
  public <R> R getX() { return null; }
}
