/*
 * Holds one edge's saved route: the qualified names of its two ends and an ordered list of x,y
 * points. It is built either from stored values or from a live edge. For a live edge, the
 * provider's resolver names the ends and the graph's edge layout supplies the points.
 */
package com.intellij.diagram.presentation;

import com.intellij.diagram.DiagramBuilder;
import com.intellij.diagram.DiagramEdge;
import com.intellij.diagram.DiagramVfsResolver;
import com.intellij.openapi.graph.base.Edge;
import com.intellij.openapi.graph.layout.EdgeLayout;
import com.intellij.openapi.util.Pair;
import java.util.ArrayList;
import java.util.List;

/** The bend points of one edge, saved with the diagram under the qualified names of its ends. */
public class EdgeInfo {
  private final String mySrc;
  private final String myTrg;
  private final List<Pair<Double, Double>> myPoints;

  public EdgeInfo(String src, String trg, List<Pair<Double, Double>> points) {
    mySrc = src;
    myTrg = trg;
    // A null list becomes an empty one, so getPoints never returns null.
    myPoints = points == null ? new ArrayList<Pair<Double, Double>>() : points;
  }

  /** Takes the ends' names from the provider's resolver and the points from the edge's layout. */
  @SuppressWarnings("unchecked")
  public EdgeInfo(DiagramEdge umlEdge, DiagramBuilder builder) {
    DiagramVfsResolver resolver = builder.getProvider().getVfsResolver();
    mySrc = resolver.getQualifiedName(umlEdge.getSource().getIdentifyingElement());
    myTrg = resolver.getQualifiedName(umlEdge.getTarget().getIdentifyingElement());
    myPoints = new ArrayList<Pair<Double, Double>>();
    Edge edge = builder.getEdge(umlEdge);
    // If the edge is missing from the graph or has no layout, the point list stays empty instead
    // of failing.
    EdgeLayout layout = edge == null ? null : builder.getGraph().getEdgeLayout(edge);
    if (layout != null) {
      // The order is the source point, then each bend in turn, then the target point; for example,
      // an edge with 2 bends stores 4 points.
      myPoints.add(Pair.create(layout.getSourcePoint().getX(), layout.getSourcePoint().getY()));
      for (int i = 0; i < layout.pointCount(); i++) {
        myPoints.add(Pair.create(layout.getPoint(i).getX(), layout.getPoint(i).getY()));
      }
      myPoints.add(Pair.create(layout.getTargetPoint().getX(), layout.getTargetPoint().getY()));
    }
  }

  public String getSrc() { return mySrc; }
  public String getTrg() { return myTrg; }
  public List<Pair<Double, Double>> getPoints() { return myPoints; }
}
