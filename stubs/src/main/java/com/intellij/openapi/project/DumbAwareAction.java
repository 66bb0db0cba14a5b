// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.project;

import com.intellij.openapi.actionSystem.AnActionEvent;

/** Stand-in for com.intellij.openapi.project.DumbAwareAction: only what this project calls, see stubs/README.md. */
public class DumbAwareAction {
  public void update(AnActionEvent p0) { }
  public void actionPerformed(AnActionEvent p0) { }
  public <R> R getName() { return null; }
  public void show() { }
  public boolean isOK() { return false; }
  public <R> R getTemplatePresentation() { return null; }
  public <R> R getProject() { return null; }
  public void navigate(boolean p0) { }
}
