// Generated from this project's calls; remove this line before editing by hand.
package app.layout.label.model;

/** Written from its callers in this project: only the members that they use. */
public class LabelData {
  public static final Object SOURCE_KEY = null;
  public static final Object TARGET_KEY = null;
  public LabelData() {}
  public LabelData(short p0, short p1, short p2, boolean p3, short p4) {}
  public boolean isRelaxable() { return false; }
  public <R> R getPlacement() { return null; }
  public <R> R getSide() { return null; }
  public boolean isBendable() { return false; }
  public <R> R getPosition() { return null; }
}
