/*
 * Stores the per-edge orthogonal data in three hash maps keyed by edge, plus a list of distance
 * constraints. GridSolver reads the directions, spaces and constraints from here, and nothing in
 * this class checks that edges or nodes belong to a graph.
 */
package app.layout.orthogonal.grid;

import app.geom.Edge;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The orthogonal representation of a graph: the direction of each edge, the free cells each edge
 * keeps before and after it, and distance constraints between nodes. The grid holds each edge
 * once, in its own direction, and only edges that the layout made: no edge has a partner (the same
 * edge the other way) and none is a dummy.
 */
public class Grid {
  private final Map myDirections = new HashMap();
  private final Map myLeading = new HashMap();
  private final Map myTrailing = new HashMap();
  private final List myConstraints = new ArrayList();

  /**
   * Setting a direction again replaces the old one; an edge that was never set reads as null, and
   * the solver skips it.
   */
  public void setDirection(Edge edge, Direction direction) { myDirections.put(edge, direction); }
  public Direction getDirection(Edge edge) { return (Direction) myDirections.get(edge); }

  public Edge getPartner(Edge edge) { return null; }

  public boolean isDummy(Edge edge) { return false; }

  public void setLeadingSpace(Edge edge, int cells) { myLeading.put(edge, cells); }
  /**
   * Unset edges read as 0 spare cells; a stored value is unboxed from Integer.
   */
  public int getLeadingSpace(Edge edge) { return myLeading.containsKey(edge) ? (Integer) myLeading.get(edge) : 0; }
  public void setTrailingSpace(Edge edge, int cells) { myTrailing.put(edge, cells); }
  public int getTrailingSpace(Edge edge) { return myTrailing.containsKey(edge) ? (Integer) myTrailing.get(edge) : 0; }

  public void addConstraint(DistanceConstraint constraint) { myConstraints.add(constraint); }
  /**
   * Returns the live list, so adding to it adds constraints that the solver will see.
   */
  public List getConstraints() { return myConstraints; }
}
