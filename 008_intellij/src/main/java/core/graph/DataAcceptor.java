// Generated from this project's calls; remove this line before editing by hand.
package core.graph;

/** Written from its callers in this project: only the members that they use. */
public class DataAcceptor {
  public void setInt(Object p0, int p1) { }
  public void setDouble(Object p0, Object p1) { }
  public void setBool(Object p0, boolean p1) { }
}
