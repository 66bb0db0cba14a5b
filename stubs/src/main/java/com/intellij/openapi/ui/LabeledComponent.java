// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.ui;

import javax.swing.JComponent;

/** Stand-in for com.intellij.openapi.ui.LabeledComponent: only what this project calls, see stubs/README.md. */
public class LabeledComponent<T> extends JComponent {
  public void setText(String p0) { }
  public void setComponent(Object p0) { }
  public void setAnchor(JComponent p0) { }
  public void setLabelLocation(String p0) { }
  public <R> R getComponent() { return null; }
}
