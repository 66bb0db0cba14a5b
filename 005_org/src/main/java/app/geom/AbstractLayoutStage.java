// Generated from this project's calls; remove this line before editing by hand.
package app.geom;

/** Written from its callers in this project: only the members that they use. */
public class AbstractLayoutStage extends LayoutStage {
  public AbstractLayoutStage() {}
  public AbstractLayoutStage(Layouter p0) {}
  public void doLayout(LayoutGraph p0) { }
  public boolean canLayout(LayoutGraph p0) { return false; }
  public static class LayoutConfiguration {
  }
}
