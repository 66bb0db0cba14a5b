// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

/** Written from its callers in this project: only the members that they use. */
public class SideMask {
  public static final Object KEY_A = null;
  public static final Object KEY_B = null;
  public static <R> R create(int p0) { return null; }
  public int getSides() { return 0; }
  public boolean hasSide(int p0) { return false; }
  public boolean isFixed() { return false; }
  public double getX() { return 0; }
  public double getY() { return 0; }
  public int getFlags() { return 0; }
  public static SideMask of(BooleanFlag p0) { return null; }
  public static SideMask of(double p0, double p1, int p2, int p3) { return null; }
  public static SideMask of(int p0, int p1) { return null; }
  public static SideMask of(double p0, double p1, int p2) { return null; }
}
