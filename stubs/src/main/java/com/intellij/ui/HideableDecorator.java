package com.intellij.ui;

/** Stand-in for com.intellij.ui.HideableDecorator: only what this project calls, see stubs/README.md. */
public class HideableDecorator {
  private javax.swing.JComponent myContent;
  private boolean myOn;
  public HideableDecorator() { }
  /**
   * Ignores its arguments; IntelliJ's decorator puts a titled toggle into the panel.
   */
  public HideableDecorator(javax.swing.JPanel panel, String title, boolean adjustWindow) { }
  public void setContentComponent(javax.swing.JComponent content) { myContent = content; }
  public void setOn(boolean on) { myOn = on; if (on) on(); else off(); }
  protected void on() { if (myContent != null) myContent.setVisible(true); }
  protected void off() { if (myContent != null) myContent.setVisible(false); }
  public <R> R isExpanded() { return null; }
}
