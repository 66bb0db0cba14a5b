package app.layout.orthogonal.grid;

import app.geom.Edge;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The orthogonal representation of a graph: the direction of each edge, its partner (the same
 * edge in the opposite direction), the edges added only to shape the grid (dummies), the free
 * cells each edge keeps before and after it, and distance constraints between nodes.
 */
public class Grid {
  private final Map myDirections = new HashMap();
  private final Map myPartners = new HashMap();
  private final Set myDummies = new HashSet();
  private final Map myLeading = new HashMap();
  private final Map myTrailing = new HashMap();
  private final List myConstraints = new ArrayList();

  public void setDirection(Edge edge, Direction direction) { myDirections.put(edge, direction); }
  public Direction getDirection(Edge edge) { return (Direction) myDirections.get(edge); }

  public void setPartners(Edge edge, Edge partner) {
    myPartners.put(edge, partner);
    myPartners.put(partner, edge);
  }
  public Edge getPartner(Edge edge) { return (Edge) myPartners.get(edge); }

  public void setDummy(Edge edge) { myDummies.add(edge); }
  public boolean isDummy(Edge edge) { return myDummies.contains(edge); }

  public void setLeadingSpace(Edge edge, int cells) { myLeading.put(edge, cells); }
  public int getLeadingSpace(Edge edge) { return myLeading.containsKey(edge) ? (Integer) myLeading.get(edge) : 0; }
  public void setTrailingSpace(Edge edge, int cells) { myTrailing.put(edge, cells); }
  public int getTrailingSpace(Edge edge) { return myTrailing.containsKey(edge) ? (Integer) myTrailing.get(edge) : 0; }

  public void addConstraint(DistanceConstraint constraint) { myConstraints.add(constraint); }
  public List getConstraints() { return myConstraints; }
}
