/*
 * Holds one requested gap between two grid nodes along a direction; GridSolver reads it during
 * compaction.
 */
package app.layout.orthogonal.grid;

import app.base.LayoutNode;

/**
 * Asks the solver to keep two grid nodes at least a number of grid cells apart, measured in a
 * direction; a constraint with a null node constrains nothing.
 */
public class DistanceConstraint {
  public final LayoutNode first, second;
  public final int distance, weight;
  /**
   * The sign decides which node sits further on. With RIGHT the second node must be at least
   * distance cells right of the first; with LEFT the first must be right of the second.
   */
  public final Direction direction;

  public DistanceConstraint(LayoutNode first, LayoutNode second, int distance, int weight, Direction direction) {
    this.first = first;
    this.second = second;
    this.distance = distance;
    this.weight = weight;
    this.direction = direction;
  }
}
