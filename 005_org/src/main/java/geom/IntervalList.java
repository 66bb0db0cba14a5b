// Generated from this project's calls; remove this line before editing by hand.
package geom;

/** Written from its callers in this project: only the members that they use. */
public class IntervalList {
  public IntervalList() {}
  public IntervalList(TerminalList p0) {}
  public int size() { return 0; }
  public <R> R get(int p0) { return null; }
}
