// Generated from this project's calls; remove this line before editing by hand.
package a.j;

/** Written from its callers in this project: only the members that they use. */
public class GraphBase {
  /**
   * Returns nothing, so a caller cannot learn from it whether the label was taken.
   */
  public void addLabel(NodeLabel p0) { }
}
