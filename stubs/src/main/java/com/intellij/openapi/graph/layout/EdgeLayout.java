package com.intellij.openapi.graph.layout;

import com.intellij.openapi.graph.geom.YPoint;
import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.openapi.graph.layout.EdgeLayout: only what this project calls, see stubs/README.md. */
public class EdgeLayout {
  private YPoint mySource = new YPoint(0, 0);
  private YPoint myTarget = new YPoint(0, 0);
  private final List<YPoint> myPoints = new ArrayList<YPoint>();

  public void clearPoints() { myPoints.clear(); }
  public void setSourcePoint(YPoint point) { mySource = point; }
  public void setTargetPoint(YPoint point) { myTarget = point; }
  public YPoint getSourcePoint() { return mySource; }
  public YPoint getTargetPoint() { return myTarget; }
  public void addPoint(double x, double y) { myPoints.add(new YPoint(x, y)); }
  public int pointCount() { return myPoints.size(); }
  public YPoint getPoint(int index) { return myPoints.get(index); }
}
