package com.intellij.openapi.actionSystem;

import java.util.List;

/** Stand-in for com.intellij.openapi.actionSystem.ToggleAction: only what this project calls, see stubs/README.md. */
public class ToggleAction extends AnAction {
  public ToggleAction() { }
  public ToggleAction(String text) { super(text); }
  public ToggleAction(String text, String description, javax.swing.Icon icon) { super(text, description, icon); }
  /**
   * False here; abstract in the platform.
   */
  public boolean isSelected(AnActionEvent p0) { return false; }
  /**
   * Does nothing here; abstract in the platform.
   */
  public void setSelected(AnActionEvent p0, boolean p1) { }
  /** Performing a toggle turns it over. */
  @Override
  public void actionPerformed(AnActionEvent e) { setSelected(e, !isSelected(e)); }
  public void update(AnActionEvent p0) { }
  public boolean isDumbAware() { return false; }
  public List<Object> getSelectedElements() { return null; }
  public boolean displayTextInToolbar() { return false; }
}
