// Generated from this project's calls; remove this line before editing by hand.
package app.view;

/** Written from its callers in this project: only the members that they use. */
public class ArrowType {
  /**
   * Every arrow constant is null, so DELTA == NONE holds and any map keyed on these constants
   * cannot tell them apart.
   */
  public static final ArrowType DELTA = null;
  public static final ArrowType STANDARD = null;
  public static final ArrowType DIAMOND = null;
  public static final ArrowType SHORT = null;
  public static final ArrowType WHITE_DELTA = null;
  public static final ArrowType WHITE_DIAMOND = null;
  public static final ArrowType NONE = null;
  public static final ArrowType PLAIN = null;
  public static final ArrowType CONCAVE = null;
  public static final ArrowType CONVEX = null;
  public static final ArrowType CIRCLE = null;
  public static final ArrowType TRANSPARENT_CIRCLE = null;
  public static final ArrowType DASH = null;
  public static final ArrowType SKEWED_DASH = null;
  public static final ArrowType T_SHAPE = null;
  /**
   * fromName ignores the name and returns null, the same value as every constant above, so each
   * name matches every one of them.
   */
  public static ArrowType fromName(String p0) { return null; }
}
