// Generated from this project's calls; remove this line before editing by hand.
package app.io;

/** Written from its callers in this project: only the members that they use. */
public class ColorParser {
  public static <R> R parseColor(Object p0) { return null; }
}
