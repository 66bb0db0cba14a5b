package com.intellij.refactoring.inline;

import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.ui.RefactoringDialog;

/**
 * Stand-in for com.intellij.refactoring.inline.InlineOptionsDialog: only what this project calls, see stubs/README.md.
 * Without a screen the choice stays at its default: this invocation only when invoked on a reference.
 */
public abstract class InlineOptionsDialog extends RefactoringDialog {
  protected boolean myInvokedOnReference;
  protected final PsiElement myElement;

  protected InlineOptionsDialog(Project project, boolean canBeParent, PsiElement element) {
    super(project, canBeParent);
    myElement = element;
  }

  protected abstract String getNameLabelText();

  protected abstract String getBorderTitle();

  protected abstract String getInlineThisText();

  protected abstract String getInlineAllText();

  protected abstract boolean isInlineThis();

  /** Whether only the invocation the dialog was opened on is inlined. */
  public boolean isInlineThisOnly() { return myInvokedOnReference && isInlineThis(); }
}
