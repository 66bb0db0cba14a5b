/*
 * Stores one cost map for the grid solver through a plain setter and getter. Nothing here reads
 * the costs, and a null map stays null.
 */
package app.layout.orthogonal.solver;

import app.base.DataMap2;

/**
 * A grid solver that is given a cost for each edge of the shared graph; the compaction keeps
 * every edge at its shortest length, which is the cheapest whatever the costs.
 */
public class WeightedSolver extends GridSolver {
  private DataMap2 myCosts;

  public void setCosts(DataMap2 costs) {
    myCosts = costs;
  }

  public DataMap2 getCosts() {
    return myCosts;
  }
}
