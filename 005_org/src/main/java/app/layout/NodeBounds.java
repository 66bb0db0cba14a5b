/*
 * A mutable box for one node. setLocation keeps the size and setSize keeps the corner, so the
 * center lies at x plus half the width and y plus half the height.
 */
package app.layout;

/** The box of a node in a layout graph: upper left corner and size. */
public class NodeBounds {
  private double myX, myY, myWidth, myHeight;

  /**
   * Nothing is checked: negative or zero sizes are stored as given.
   */
  public NodeBounds(double x, double y, double width, double height) {
    myX = x;
    myY = y;
    myWidth = width;
    myHeight = height;
  }

  public double getX() { return myX; }
  public double getY() { return myY; }
  public double getWidth() { return myWidth; }
  public double getHeight() { return myHeight; }

  public void setLocation(double x, double y) {
    myX = x;
    myY = y;
  }

  public void setSize(double width, double height) {
    myWidth = width;
    myHeight = height;
  }
}
