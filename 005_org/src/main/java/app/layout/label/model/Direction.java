// Generated from this project's calls; remove this line before editing by hand.
package app.layout.label.model;

/** Written from its callers in this project: only the members that they use. */
public class Direction {
  public static final Object LEFT = null;
  public static final Object RIGHT = null;
  public boolean a(Object p0) { return false; }
}
