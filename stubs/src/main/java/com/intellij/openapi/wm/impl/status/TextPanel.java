// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.wm.impl.status;

import java.awt.Dimension;
import java.awt.Graphics;
import java.awt.Insets;

/** Stand-in for com.intellij.openapi.wm.impl.status.TextPanel: only what this project calls, see stubs/README.md. */
public class TextPanel {
  protected String getTextForPreferredSize() { return null; }
  public <R> R getText() { return null; }
  protected void paintComponent(Graphics p0) { }
  public <R> R getBounds() { return null; }
  public Insets getInsets() { return null; }
  public Dimension getPreferredSize() { return null; }
}
