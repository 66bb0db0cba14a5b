// Generated from this project's calls; remove this line before editing by hand.
package app.ui;

/** Written from its callers in this project: only the members that they use. */
public class MouseEvent {
  /**
   * Every event reports zero for both coordinates and for its id, so all events look alike.
   */
  public double getX() { return 0; }
  public double getY() { return 0; }
  public int getId() { return 0; }
}
