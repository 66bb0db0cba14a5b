// Generated from this project's calls; remove this line before editing by hand.
package app.view;

/** Written from its callers in this project: only the members that they use. */
public class ArrowType {
  public static final Object DELTA = null;
  public static final Object STANDARD = null;
  public static final Object DIAMOND = null;
  public static final Object SHORT = null;
  public static final Object WHITE_DELTA = null;
  public static final Object WHITE_DIAMOND = null;
  public static final Object NONE = null;
  public static final Object PLAIN = null;
  public static final Object CONCAVE = null;
  public static final Object CONVEX = null;
  public static final Object CIRCLE = null;
  public static final Object TRANSPARENT_CIRCLE = null;
  public static final Object DASH = null;
  public static final Object SKEWED_DASH = null;
  public static final Object T_SHAPE = null;
  public static <R> R fromName(String p0) { return null; }
}
