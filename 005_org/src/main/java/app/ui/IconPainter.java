// Generated from this project's calls; remove this line before editing by hand.
package app.ui;

import java.awt.Graphics2D;

/** Written from its callers in this project: only the members that they use. */
public class IconPainter {
  /**
   * paint and paintSloppy both ignore their graphics context and canvas, so neither draws
   * anything.
   */
  public void paint(Graphics2D p0, Canvas p1) { }
  public void paintSloppy(Graphics2D p0, Canvas p1) { }
}
