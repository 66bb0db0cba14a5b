/*
 * Names the quick fix "Rename" and, as its fix step, opens the platform's rename handler on the
 * problem's element.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.fixes;

import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.refactoring.RefactoringActionHandlerFactory;

import org.jetbrains.annotations.NotNull;

/**
 * Starts the rename refactoring on the element a naming problem was reported on.
 */
public class RubyRenameFix extends RubyFix {
  @NotNull
  @Override
  public String getName() {
    return "Rename";
  }

  @Override
  protected void doFix(Project project, ProblemDescriptor descriptor) {
    final PsiElement element = descriptor.getPsiElement();
    final RefactoringActionHandler renameHandler = RefactoringActionHandlerFactory.getInstance().createRenameHandler();
    // The data context argument is null, so the handler has only the project and the single
    // element to work with.
    renameHandler.invoke(project, new PsiElement[]{element}, null);
  }
}
