/*
 * The two steps of a layout: a check whether a graph can be laid out, and a run that changes that
 * graph.
 */
package app.layout;

/** A layout algorithm over a layout graph. */
public interface BaseLayout {
  boolean canLayout(LayoutGraph graph);

  void doLayout(LayoutGraph graph);
}
