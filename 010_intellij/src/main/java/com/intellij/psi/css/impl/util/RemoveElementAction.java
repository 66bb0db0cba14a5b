/*
 * Quick fix that deletes the element a reported problem starts at, inside a write command on its
 * containing file. Both its display name and its family name come from the css.remove.element
 * bundle message, filled with the name given at construction.
 */
package com.intellij.psi.css.impl.util;

import com.intellij.codeInspection.LocalQuickFix;
import com.intellij.codeInspection.ProblemDescriptor;
import com.intellij.openapi.application.Result;
import com.intellij.openapi.command.WriteCommandAction;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.css.CssBundle;

import org.jetbrains.annotations.NotNull;

public class RemoveElementAction implements LocalQuickFix {
  private final String myName;

  public RemoveElementAction(String name) {
    myName = name;
  }

  @NotNull
  public String getName() {
    return CssBundle.message("css.remove.element", myName);
  }

  @Override
  public void applyFix(@NotNull Project project, @NotNull ProblemDescriptor descriptor) {
    final PsiElement element = descriptor.getStartElement();
    // Does nothing when the descriptor has no start element.
    if (element == null) return;

    // Deleting PSI needs write access, which the command provides while the deletion runs.
    new WriteCommandAction(element.getProject(), new PsiFile[]{element.getContainingFile()}) {
      protected void run(Result result) throws Throwable {
        assert element.isValid();
        element.delete();
      }
    }.execute();
  }

  @NotNull
  public String getFamilyName() {
    return getName();
  }
}
