package com.intellij.refactoring;


/** Stand-in for com.intellij.refactoring.RefactoringActionHandler: only what this project calls, see stubs/README.md. */
public interface RefactoringActionHandler {
  default void invoke(com.intellij.openapi.project.Project project, com.intellij.openapi.editor.Editor editor, com.intellij.psi.PsiFile file,
                      com.intellij.openapi.actionSystem.DataContext dataContext) { }

  default void invoke(com.intellij.openapi.project.Project project, com.intellij.psi.PsiElement[] elements,
                      com.intellij.openapi.actionSystem.DataContext dataContext) { }

}
