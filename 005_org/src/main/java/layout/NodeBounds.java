/*
 * Adds x(), y(), width() and height() as short aliases of the inherited getters; the constructor
 * passes its four values on unchanged.
 */
package layout;

/** A node's box (see app.layout.NodeBounds) with the short names the tile grid reads. */
public class NodeBounds extends app.layout.NodeBounds {
  public NodeBounds(double x, double y, double width, double height) {
    super(x, y, width, height);
  }

  public double x() { return getX(); }
  public double y() { return getY(); }
  public double width() { return getWidth(); }
  public double height() { return getHeight(); }
}
