// Generated from this project's calls; remove this line before editing by hand.
package geom;

/** Written from its callers in this project: only the members that they use. */
public class IntervalNode {
  public Object center;
  public Object byStart;
  public Object byEnd;
  public Object left;
  public Object right;
  public void addInterval(Object p0) { }
  public void removeInterval(Object p0) { }
}
