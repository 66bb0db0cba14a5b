// Stand-in for the host's com.intellij.ui.components.JBLabel: a label.
package com.intellij.ui.components;

import javax.swing.Icon;
import javax.swing.JLabel;

public class JBLabel extends JLabel {
  public JBLabel() { }
  public JBLabel(String text) { super(text); }
  public JBLabel(Icon icon) { super(icon); }
  public JBLabel(String text, int horizontalAlignment) { super(text, horizontalAlignment); }
  public JBLabel(String text, Icon icon, int horizontalAlignment) { super(text, icon, horizontalAlignment); }
  /**
   * Only stored here; IntelliJ's label also takes its preferred size from the anchor.
   */
  private javax.swing.JComponent myAnchor;
  /** The component whose width this label lines up with. */
  public void setAnchor(javax.swing.JComponent anchor) { myAnchor = anchor; }
  public javax.swing.JComponent getAnchor() { return myAnchor; }
  /** The stand-in keeps the look and feel's label colour. */
  public void setFontColor(Object fontColor) { }
  /** The stand-in keeps the look and feel's label font. */
  public void setComponentStyle(Object componentStyle) { }
}
