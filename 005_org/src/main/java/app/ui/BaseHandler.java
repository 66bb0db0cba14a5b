// Generated from this project's calls; remove this line before editing by hand.
package app.ui;

/** Written from its callers in this project: only the members that they use. */
public class BaseHandler extends MouseHandler {
  /**
   * handle ignores its event and cancel does nothing, so this handler reacts to no input.
   */
  public void handle(MouseEvent p0) { }
  public void cancel() { }
}
