// Generated from this project's calls; remove this line before editing by hand.
package layout;

/** Written from its callers in this project: only the members that they use. */
public class EdgePort {
  public <R> R getFlags() { return null; }
  public void setFlags(byte p0) { }
}
