// Generated from this project's calls; remove this line before editing by hand.
package graphml.io;

/** Written from its callers in this project: only the members that they use. */
public class ValueType {
  public static final Object UNTYPED = null;
  public static final Object STRING = null;
  public static final Object INT = null;
  public static final Object DOUBLE = null;
  public static final Object FLOAT = null;
  public static final Object BOOLEAN = null;
  public static final Object LONG = null;
  public static <R> R forName(String p0) { return null; }
}
