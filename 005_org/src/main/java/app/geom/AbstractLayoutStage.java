/*
 * A stage that, when built with a layouter, passes it to setNext right away.
 */
package app.geom;

/** A layout stage around the given layouter. */
public abstract class AbstractLayoutStage extends LayoutStage {
  public AbstractLayoutStage() {}

  public AbstractLayoutStage(Layouter next) {
    setNext(next);
  }
}
