package com.intellij.openapi.graph.geom;

/** Stand-in for com.intellij.openapi.graph.geom.YPoint: only what this project calls, see stubs/README.md. */
public class YPoint {
  private final double myX;
  private final double myY;

  public YPoint(double x, double y) {
    myX = x;
    myY = y;
  }

  public double getX() { return myX; }
  public double getY() { return myY; }
}
