// Generated from this project's calls; remove this line before editing by hand.
package app.ui;

/** Written from its callers in this project: only the members that they use. */
public class View {
  /**
   * Getters return null and setters ignore their values, so after setZoom or setCenter the
   * matching getter still returns null.
   */
  public <R> R getCanvas() { return null; }
  /**
   * getComponent returns null, so nothing can be added to or shown from it.
   */
  public javax.swing.JComponent getComponent() { return null; }
  public <R> R getZoom() { return null; }
  public <R> R getCenter() { return null; }
  public void setZoom(double p0) { }
  public void setCenter(double p0, double p1) { }
}
