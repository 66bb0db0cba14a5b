// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui;

import java.awt.Dimension;

/** Stand-in for com.intellij.ui.FieldPanel: only what this project calls, see stubs/README.md. */
public class FieldPanel {
  public FieldPanel() {}
  public FieldPanel(String p0, String p1, Object p2, Object p3) {}
  public <R> R getText() { return null; }
  public <R> R getTextField() { return null; }
  public void setText(String p0) { }
  public int getPreferredSize() { return 0; }
  public void setPreferredSize(Dimension p0) { }
}
