/*
 * Holds four double insets; they can be copied from java.awt.Insets, whose int sides widen
 * exactly.
 */
package geom;

import java.awt.Insets;

/** Insets in double precision. */
public class Insets2 {
  public double left;
  public double right;
  public double top;
  public double bottom;

  public Insets2() {}

  public Insets2(Insets insets) {
    top = insets.top;
    left = insets.left;
    bottom = insets.bottom;
    right = insets.right;
  }
}
