// Generated from this project's calls; remove this line before editing by hand.
package app.base;

/** Written from its callers in this project: only the members that they use. */
public class DataMap2 {
  public boolean getBool(LayoutNode2 p0) { return false; }
  public Object get(Object p0) { return null; }
}
