// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.ide.actions;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiDirectory;

/** Stand-in for com.intellij.ide.actions.CreateFileFromTemplateAction: only what this project calls, see stubs/README.md. */
public class CreateFileFromTemplateAction {
  public CreateFileFromTemplateAction() {}
  /**
   * Drops the text, description and icon the platform's action keeps.
   */
  public CreateFileFromTemplateAction(String p0, String p1, Object p2) {}
  protected void buildDialog(Project p0, PsiDirectory p1, CreateFileFromTemplateDialog.Builder p2) { }
  protected String getActionName(PsiDirectory p0, String p1, String p2) { return null; }
  public <R> R getIcon() { return null; }
  public void setTitle(String p0) { }
}
