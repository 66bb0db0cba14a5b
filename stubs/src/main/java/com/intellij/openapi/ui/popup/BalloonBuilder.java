// Stand-in for the host's com.intellij.openapi.ui.popup.BalloonBuilder: collects a balloon's settings, then makes it.
package com.intellij.openapi.ui.popup;

public class BalloonBuilder {
  public BalloonBuilder setHideOnClickOutside(boolean hide) { return this; }
  public BalloonBuilder setFadeoutTime(long time) { return this; }
  /**
   * Every setting above is dropped here; the host's builder applies them to the balloon it makes.
   */
  public Balloon createBalloon() { return new Balloon(); }
  public BalloonBuilder setContentInsets(java.awt.Insets insets) { return this; }
  public BalloonBuilder setFillColor(java.awt.Color color) { return this; }
}
