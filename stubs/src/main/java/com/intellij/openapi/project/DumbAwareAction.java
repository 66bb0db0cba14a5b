package com.intellij.openapi.project;

import com.intellij.openapi.actionSystem.AnActionEvent;

/** Stand-in for com.intellij.openapi.project.DumbAwareAction: only what this project calls, see stubs/README.md. */
public class DumbAwareAction extends com.intellij.openapi.actionSystem.AnAction implements DumbAware {
  public DumbAwareAction() { }
  public DumbAwareAction(javax.swing.Icon icon) { super(icon); }
  public DumbAwareAction(String text) { super(text); }
  public DumbAwareAction(String text, String description, javax.swing.Icon icon) { super(text, description, icon); }
  public <R> R getProject() { return null; }
  public void navigate(boolean p0) { }
}
