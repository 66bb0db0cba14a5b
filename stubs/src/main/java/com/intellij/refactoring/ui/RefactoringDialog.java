// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.refactoring.ui;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.BaseRefactoringProcessor;
import com.intellij.refactoring.classMembers.MemberInfoBase;

/** Stand-in for com.intellij.refactoring.ui.RefactoringDialog: only what this project calls, see stubs/README.md. */
public class RefactoringDialog {
  public RefactoringDialog() {}
  public RefactoringDialog(Project p0, boolean p1) {}
  public void setTitle(String p0) { }
  public void init() { }
  public <R> R getMember() { return null; }
  public boolean isChecked() { return false; }
  public boolean isOKActionEnabled() { return false; }
  public <R> R getProject() { return null; }
  public void setModal(boolean p0) { }
  public void validateButtons() { }
  public <R> R getName() { return null; }
  public <R> R doReplaceAllOccurrences() { return null; }
  public void invokeRefactoring(BaseRefactoringProcessor p0) { }
  public <R> R getPreferredFocusedComponent() { return null; }
  public <R> R getPreviewAction() { return null; }
  public void setOKActionEnabled(boolean p0) { }
  public static class JSPushDownProcessor {
    public JSPushDownProcessor() {}
    public JSPushDownProcessor(Object p0, MemberInfoBase[] p1, PsiElement p2, int p3) {}
  }
}
