package com.intellij.openapi.actionSystem;

import javax.swing.JComponent;
import javax.swing.JPanel;

/** Stand-in for com.intellij.openapi.actionSystem.ActionToolbar: a row of buttons for an action group. */
public class ActionToolbar {
  private final JComponent myComponent = new JPanel();

  public JComponent getComponent() { return myComponent; }
  private JComponent myTargetComponent;
  public void setTargetComponent(JComponent component) { myTargetComponent = component; }
}
