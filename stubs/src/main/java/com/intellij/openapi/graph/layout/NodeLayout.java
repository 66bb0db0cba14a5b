package com.intellij.openapi.graph.layout;

/** Stand-in for com.intellij.openapi.graph.layout.NodeLayout: only what this project calls, see stubs/README.md. */
public class NodeLayout {
  private double myX, myY, myWidth, myHeight;

  public double getX() { return myX; }
  public double getY() { return myY; }
  public double getWidth() { return myWidth; }
  public double getHeight() { return myHeight; }
  public void setLocation(double x, double y) { myX = x; myY = y; }
  public void setSize(double width, double height) { myWidth = width; myHeight = height; }
}
