/*
 * Holds a mutable pair of end nodes: setEnds replaces both at once and reverse swaps them, so an
 * edge's source and target can change during its life, and toString shows them as source->target.
 */
package app.base;

/** An edge of a layout graph from a source node to a target node. */
public class Edge {
  private LayoutNode mySource;
  private LayoutNode myTarget;

  public Edge(LayoutNode source, LayoutNode target) {
    mySource = source;
    myTarget = target;
  }

  public LayoutNode source() {
    return mySource;
  }

  public LayoutNode target() {
    return myTarget;
  }

  public void setEnds(LayoutNode source, LayoutNode target) {
    mySource = source;
    myTarget = target;
  }

  /** Swaps source and target. */
  public void reverse() {
    // The old source is held aside because mySource is overwritten before myTarget takes its
    // value.
    LayoutNode source = mySource;
    mySource = myTarget;
    myTarget = source;
  }

  public String toString() {
    return mySource + "->" + myTarget;
  }
}
