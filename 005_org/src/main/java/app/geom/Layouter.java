/*
 * Declares the two steps of a layout, a check and a run over the same graph, plus two string keys
 * that callers use to look up selection data.
 */
package app.geom;

/** A layout algorithm over a layout graph (see app.layout.BaseLayout); the keys it reads the selection by. */
public abstract class Layouter {
  /**
   * Each key is a distinct String constant, so a lookup finds it by equality as well as by
   * identity.
   */
  public static final Object selectionOriginKey = "app.geom.Layouter.selectionOriginKey";
  public static final Object selectionNodesKey = "app.geom.Layouter.selectionNodesKey";

  public abstract boolean canLayout(LayoutGraph graph);

  public abstract void doLayout(LayoutGraph graph);
}
