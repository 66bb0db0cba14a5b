// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

/** Written from its callers in this project: only the members that they use. */
public class SideMask {
  public static final Object KEY_A = null;
  public static final Object KEY_B = null;
  public static <R> R create(int p0) { return null; }
  public <R> R getSides() { return null; }
  public boolean hasSide(int p0) { return false; }
  public boolean isFixed() { return false; }
  public <R> R getX() { return null; }
  public <R> R getY() { return null; }
  public <R> R getFlags() { return null; }
  public static <R> R of(BooleanFlag p0) { return null; }
}
