// Generated from this project's calls; remove this line before editing by hand.
package app.util;

/** Written from its callers in this project: only the members that they use. */
public class Logger {
  /**
   * a ignores all three arguments, so nothing is logged.
   */
  public static void a(Object p0, int p1, String p2) { }
}
