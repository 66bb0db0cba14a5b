// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ui.components;

/** Stand-in for com.intellij.ui.components.JBCheckBox: only what this project calls, see stubs/README.md. */
public class JBCheckBox {
  public void setEnabled(boolean p0) { }
  public <R> R isSelected() { return null; }
  public void setSelected(boolean p0) { }
  public void setText(String p0) { }
}
