// Generated from this project's calls; remove this line before editing by hand.
package geom;

import java.awt.Insets;

/** Written from its callers in this project: only the members that they use. */
public class Insets2 {
  public Object left;
  public Object right;
  public int top;
  public int bottom;
  public Insets2() {}
  public Insets2(Insets p0) {}
}
