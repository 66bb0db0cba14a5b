package com.intellij.refactoring.rename;

import javax.swing.JComponent;

/** Stand-in for com.intellij.refactoring.rename.RenameDialog: only what this project calls, see stubs/README.md. */
public class RenameDialog {
  public com.intellij.openapi.project.Project myProject;
  private com.intellij.psi.PsiElement myPsiElement;
  public RenameDialog() { }
  public RenameDialog(com.intellij.openapi.project.Project project, com.intellij.psi.PsiElement psiElement, com.intellij.psi.PsiElement nameSuggestionContext, com.intellij.openapi.editor.Editor editor) {
    myProject = project;
    myPsiElement = psiElement;
  }
  protected JComponent createCenterPanel() { return null; }
  @SuppressWarnings("unchecked")
  public <R> R getPsiElement() { return (R)myPsiElement; }
  public <R> R getDimensionServiceKey() { return null; }
  protected void processNewNameChanged() { }
  /**
   * Always null in this stub, where IntelliJ gives the name typed into the dialog.
   */
  public <R> R getNewName() { return null; }
  protected RenameProcessor createRenameProcessor(String p0) { return null; }
  public <R> R getProject() { return null; }
  public <R> R isSearchInComments() { return null; }
  public <R> R isSearchInNonJavaFiles() { return null; }
}
