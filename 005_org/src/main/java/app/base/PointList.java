/*
 * Appends points in order. first and last return null on an empty list instead of throwing, and
 * toList returns a copy, so editing that copy leaves this list unchanged.
 */
package app.base;

import java.util.ArrayList;
import java.util.List;

/** A list of points (geom.Point), in order. */
public class PointList {
  private final List myPoints = new ArrayList();

  public void add(Object point) { myPoints.add(point); }
  public Object first() { return myPoints.isEmpty() ? null : myPoints.get(0); }
  public Object last() { return myPoints.isEmpty() ? null : myPoints.get(myPoints.size() - 1); }
  public List toList() { return new ArrayList(myPoints); }
}
