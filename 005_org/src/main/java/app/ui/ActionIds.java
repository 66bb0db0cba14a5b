// Generated from this project's calls; remove this line before editing by hand.
package app.ui;

/** Written from its callers in this project: only the members that they use. */
public class ActionIds {
  /**
   * Both ids are null, so they equal each other and any null key.
   */
  public static final Object OPEN_FOLDER = null;
  public static final Object CLOSE_GROUP = null;
  public ActionIds() {}
  public ActionIds(View p0) {}
  /**
   * Returns null instead of an ActionMap, whatever view was passed.
   */
  public javax.swing.ActionMap createActionMap() { return null; }
}
