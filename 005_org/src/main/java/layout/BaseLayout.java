/*
 * A layout step: canLayout reports whether a graph can be laid out, and doLayout performs the
 * step.
 */
package layout;

/** A layout step: says whether it can lay out a graph, and does it. */
public interface BaseLayout {
  boolean canLayout(Graph graph);
  void doLayout(Graph graph);
}
