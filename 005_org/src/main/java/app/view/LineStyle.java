// Generated from this project's calls; remove this line before editing by hand.
package app.view;

/** Written from its callers in this project: only the members that they use. */
public class LineStyle {
  /**
   * create ignores both arguments and returns null whatever it is given.
   */
  public static LineStyle create(Object p0, byte p1) { return null; }
}
