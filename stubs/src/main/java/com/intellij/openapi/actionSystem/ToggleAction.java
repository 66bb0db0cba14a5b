// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.actionSystem;

import java.util.List;

/** Stand-in for com.intellij.openapi.actionSystem.ToggleAction: only what this project calls, see stubs/README.md. */
public class ToggleAction {
  public Object DeploymentPathUtils;
  public <R> R getTemplatePresentation() { return null; }
  public boolean isSelected(AnActionEvent p0) { return false; }
  public void setSelected(AnActionEvent p0, boolean p1) { }
  public void update(AnActionEvent p0) { }
  public boolean isDumbAware() { return false; }
  public List<Object> getSelectedElements() { return null; }
  public boolean displayTextInToolbar() { return false; }
}
