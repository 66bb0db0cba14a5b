package com.intellij.openapi.ui;

/** Stand-in for com.intellij.openapi.ui.ComboBox: only what this project calls, see stubs/README.md. */
public class ComboBox extends javax.swing.JComboBox {
  public ComboBox() {}
  /** width: the preferred width of the box, in pixels. */
  public ComboBox(int width) {}
  public void setSwingPopup(boolean swingPopup) { }
  /**
   * Ignored here; IntelliJ sets both widths.
   */
  public void setMinimumAndPreferredWidth(int width) { }
}
