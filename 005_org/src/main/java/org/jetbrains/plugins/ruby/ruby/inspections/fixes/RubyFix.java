/*
 * Gives Ruby quick fixes a shared apply step. It skips requests whose element is gone or invalid,
 * calls the subclass's doFix, and logs an IncorrectOperationException instead of passing it on.
 * Subclasses supply only a name and doFix.
 */
package org.jetbrains.plugins.ruby.ruby.inspections.fixes;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.util.IncorrectOperationException;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the Ruby quick fixes: the family name is the fix's name, and the fix runs only while the
 * problem's element is still valid. A failed edit is logged, not thrown at the caller.
 */
public abstract class RubyFix implements LocalQuickFix {
  private static final Logger LOG = Logger.getInstance(RubyFix.class.getName());

  @NotNull
  @Override
  public String getFamilyName() {
    return getName();
  }

  @Override
  public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
    final PsiElement element = descriptor.getPsiElement();
    // The element may have become invalid after the problem was reported, for example when the
    // file was edited in the meantime.
    if (element == null || !element.isValid()) return;
    try {
      doFix(project, descriptor);
    }
    catch (IncorrectOperationException e) {
      // Only IncorrectOperationException is caught; any other exception from doFix still reaches
      // the caller.
      LOG.error(e);
    }
  }

  protected abstract void doFix(Project project, ProblemDescriptor descriptor) throws IncorrectOperationException;
}
