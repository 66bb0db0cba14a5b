// Generated from this project's calls; remove this line before editing by hand.
package app.layout.orthogonal.solver;

/** Written from its callers in this project: only the members that they use. */
public class WeightedSolver {
  public void run() { }
}
