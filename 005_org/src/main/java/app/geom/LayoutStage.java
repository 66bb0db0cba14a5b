/*
 * A layouter that also holds the next layouter of a chain, which stays null until setNext is
 * called.
 */
package app.geom;

/** A layouter that does its part around the next layouter of a chain. */
public abstract class LayoutStage extends Layouter {
  private Layouter myNext;

  public Layouter getNext() { return myNext; }

  public void setNext(Layouter next) { myNext = next; }
}
