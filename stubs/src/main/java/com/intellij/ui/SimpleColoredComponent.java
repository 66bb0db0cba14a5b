package com.intellij.ui;

import javax.swing.event.ChangeListener;

/** Stand-in for com.intellij.ui.SimpleColoredComponent: only what this project calls, see stubs/README.md. */
public class SimpleColoredComponent extends javax.swing.JComponent {
  public void addChangeListener(ChangeListener p0) { }
  public void removeChangeListener(ChangeListener p0) { }
  private final StringBuilder myText = new StringBuilder();
  private javax.swing.Icon myIcon;
  public void append(String fragment) { append(fragment, SimpleTextAttributes.REGULAR_ATTRIBUTES); }
  /**
   * Attributes are dropped and nothing is painted here; IntelliJ's component paints each fragment
   * in its style.
   */
  public void append(String fragment, SimpleTextAttributes attributes) { myText.append(fragment); }
  public void append(String fragment, SimpleTextAttributes attributes, boolean isMainText) { append(fragment, attributes); }
  public void setIcon(javax.swing.Icon icon) { myIcon = icon; }
  public javax.swing.Icon getIcon() { return myIcon; }
  public void clear() { myText.setLength(0); myIcon = null; }
  @Override
  public String toString() { return myText.toString(); }
}
