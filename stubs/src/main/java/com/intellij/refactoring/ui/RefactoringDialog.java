package com.intellij.refactoring.ui;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.BaseRefactoringProcessor;
import com.intellij.refactoring.classMembers.MemberInfoBase;

/** Stand-in for com.intellij.refactoring.ui.RefactoringDialog: only what this project calls, see stubs/README.md. */
public class RefactoringDialog extends com.intellij.openapi.ui.DialogWrapper {
  public RefactoringDialog() {}
  public RefactoringDialog(Project project, boolean canBeParent) { super(project, canBeParent); }
  public <R> R getMember() { return null; }
  public boolean isChecked() { return false; }
  public void validateButtons() { }
  public <R> R getName() { return null; }
  /**
   * Unlike IntelliJ, does not run the processor; the preview action does nothing too.
   */
  public void invokeRefactoring(BaseRefactoringProcessor p0) { }
  private final javax.swing.Action myPreviewAction = new javax.swing.AbstractAction("Preview") {
    public void actionPerformed(java.awt.event.ActionEvent e) { }
  };
  protected javax.swing.Action getPreviewAction() { return myPreviewAction; }
}
