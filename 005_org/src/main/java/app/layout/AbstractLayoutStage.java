/*
 * A layout stage holds one core layouter, set from outside, and runs its own work around it. Its
 * nested column type carries the stage's inputs (margins, fixed order) and the core layouter's
 * outputs (index, left side, width). Columns sort by their key alone.
 */
package app.layout;

/** A layout stage: does its part of the work around a core layouter that it runs. */
public abstract class AbstractLayoutStage implements BaseLayout {
  /**
   * Stays null until setCoreLayouter is called; nothing in this class checks it.
   */
  private BaseLayout myCoreLayouter;

  public BaseLayout getCoreLayouter() {
    return myCoreLayouter;
  }

  public void setCoreLayouter(BaseLayout coreLayouter) {
    myCoreLayouter = coreLayouter;
  }

  /**
   * A column of the layout. The stage sets its margins and order; the core layouter places
   * the column and sets its index (-1 while it has none), left side and width.
   */
  public static class NodeDescriptor2 implements Comparable {
    /**
     * The only field compareTo reads: two columns with equal keys compare 0 whatever their
     * margins, place or index.
     */
    private final Comparable myKey;
    private double myLeftMargin, myRightMargin;
    private boolean myFixedOrder;
    private double myX, myWidth;
    /**
     * Starts at -1 and keeps that value until the core layouter sets a real index.
     */
    private int myIndex = -1;

    public NodeDescriptor2(Comparable key) { myKey = key; }

    public void setFixedOrder(boolean fixedOrder) { myFixedOrder = fixedOrder; }
    public void setLeftMargin(double margin) { myLeftMargin = margin; }
    public void setRightMargin(double margin) { myRightMargin = margin; }
    public double getLeftMargin() { return myLeftMargin; }
    public double getRightMargin() { return myRightMargin; }
    public double getX() { return myX; }
    public void setX(double x) { myX = x; }
    public double getWidth() { return myWidth; }
    public void setWidth(double width) { myWidth = width; }
    public int getIndex() { return myIndex; }
    public void setIndex(int index) { myIndex = index; }

    public int compareTo(Object o) {
      // The other object must be a NodeDescriptor2, or a ClassCastException follows; a null key
      // throws NullPointerException.
      return myKey.compareTo(((NodeDescriptor2) o).myKey);
    }
  }
}
