package com.intellij.refactoring.ui;

import javax.swing.JPanel;

/** Stand-in for com.intellij.refactoring.ui.VisibilityPanelBase: the control picking a member's visibility. */
public abstract class VisibilityPanelBase<V> extends JPanel {
  public abstract V getVisibility();

  public abstract void setVisibility(V visibility);
}
