// Generated from this project's calls; remove this line before editing by hand.
package app.layout;

/** Written from its callers in this project: only the members that they use. */
public class AbstractLayoutStage {
  public BaseLayout getCoreLayouter() { return null; }
  public void setRightMargin(int p0) { }
  public void setLeftMargin(int p0) { }
  public <R> R getLeftMargin() { return null; }
  public <R> R getRightMargin() { return null; }
  public void setFixedOrder(boolean p0) { }
  public static class NodeDescriptor2 {
    public NodeDescriptor2() {}
    public NodeDescriptor2(Comparable p0) {}
    public void setFixedOrder(boolean p0) { }
    public void setLeftMargin(int p0) { }
    public void setRightMargin(double p0) { }
    public int getLeftMargin() { return 0; }
    public int getRightMargin() { return 0; }
    public <R> R getX() { return null; }
    public int getWidth() { return 0; }
    public int getIndex() { return 0; }
  }
}
