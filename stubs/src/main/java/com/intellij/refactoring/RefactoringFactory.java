package com.intellij.refactoring;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiNamedElement;

/** Stand-in for com.intellij.refactoring.RefactoringFactory: only what this project calls, see stubs/README.md. */
public class RefactoringFactory {
  private final Project myProject;

  private RefactoringFactory(Project project) { myProject = project; }

  public static RefactoringFactory getInstance(Project project) { return new RefactoringFactory(project); }

  /** A rename of the element alone: references are not searched here, the element just takes the new name. */
  public RenameRefactoring createRename(final PsiElement element, final String newName, boolean searchInComments, boolean searchInNonJavaFiles) {
    return new RenameRefactoring() {
      public void run() {
        if (element instanceof PsiNamedElement) ((PsiNamedElement)element).setName(newName);
      }
    };
  }

  /** A rename ready to run. */
  public interface RenameRefactoring {
    void run();
  }
}
