// Generated from this project's calls; remove this line before editing by hand.
package app.util;

/** Written from its callers in this project: only the members that they use. */
public class Serializer {
  /**
   * getInstance returns null, so calling deserialize on its result throws NullPointerException.
   * deserialize itself always returns null.
   */
  public static Serializer getInstance() { return null; }
  public Object deserialize(String p0, Class p1) { return null; }
}
