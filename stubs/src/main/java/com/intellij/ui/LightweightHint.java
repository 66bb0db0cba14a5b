package com.intellij.ui;

import javax.swing.JComponent;

/** Stand-in for com.intellij.ui.LightweightHint: only what this project calls, see stubs/README.md. */
public class LightweightHint {
  public LightweightHint() {}
  public LightweightHint(JComponent p0) {}
  /**
   * Does nothing here, as no hint is ever shown.
   */
  public void hide() { }
}
