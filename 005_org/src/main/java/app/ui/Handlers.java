// Generated from this project's calls; remove this line before editing by hand.
package app.ui;

import java.awt.Graphics2D;

/** Written from its callers in this project: only the members that they use. */
public class Handlers {
  /**
   * Painter joins plain painting to the overlay step that Overlayer declares alone. HitTester
   * answers a containment test for an element and two doubles.
   */
  public interface Painter {
    void paint(GraphBase p0, Graphics2D p1);
    void paintWithOverlay(GraphBase p0, Graphics2D p1);
  }
  public interface Overlayer {
    void paintWithOverlay(GraphBase p0, Graphics2D p1);
  }
  public interface StyleProvider {
    void applyStyle(GraphBase p0);
  }
  public interface HitTester {
    boolean contains(GraphBase p0, double p1, double p2);
  }
}
