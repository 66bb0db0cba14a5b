// Generated from this project's calls; remove this line before editing by hand.
package app.ui;

import java.awt.Graphics2D;

/** Written from its callers in this project: only the members that they use. */
public class DefaultPainter implements Handlers.Painter {
  /**
   * Both calls ignore the element and the graphics context, so painting through this painter draws
   * nothing.
   */
  public void paint(GraphBase p0, Graphics2D p1) { }
  public void paintWithOverlay(GraphBase p0, Graphics2D p1) { }
}
