package com.intellij.openapi.actionSystem;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** Stand-in for com.intellij.openapi.actionSystem.ActionToolbar: a row of buttons for an action group. */
public class ActionToolbar {
  public static final java.awt.Dimension DEFAULT_MINIMUM_BUTTON_SIZE = new java.awt.Dimension(25, 25);
  private final JComponent myComponent = new JPanel();

  /**
   * An empty panel, with no buttons for any actions.
   */
  public JComponent getComponent() { return myComponent; }
  private JComponent myTargetComponent;
  public void setTargetComponent(JComponent component) { myTargetComponent = component; }
  /**
   * Ignored here.
   */
  public void setSecondaryActionsTooltip(String tooltip) { }
}
