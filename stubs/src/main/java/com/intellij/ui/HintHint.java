// Stand-in for the host: how a hint is shown (the stand-in shows none).
package com.intellij.ui;

/** Stand-in for com.intellij.ui.HintHint. */
public class HintHint {
  private boolean myContentActive = true;
  private boolean myAwtTooltip;
  private boolean myShowImmediately;

  public HintHint setContentActive(boolean active) { myContentActive = active; return this; }
  public HintHint setAwtTooltip(boolean awtTooltip) { myAwtTooltip = awtTooltip; return this; }
  public HintHint setShowImmediately(boolean showImmediately) { myShowImmediately = showImmediately; return this; }
}
