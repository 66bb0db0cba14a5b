package com.intellij.refactoring.actions;

import com.intellij.lang.Language;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.PsiWhiteSpace;
import com.intellij.refactoring.RefactoringActionHandler;

/** Stand-in for com.intellij.refactoring.actions.BaseRefactoringAction: a refactoring started from the editor or on elements. */
public abstract class BaseRefactoringAction extends AnAction {
  protected abstract boolean isAvailableInEditorOnly();

  protected abstract boolean isEnabledOnElements(PsiElement[] elements);

  protected boolean isAvailableOnElementInEditorAndFile(PsiElement element, Editor editor, PsiFile file, DataContext context) {
    return true;
  }

  protected boolean isAvailableForLanguage(Language language) {
    return true;
  }

  protected abstract RefactoringActionHandler getHandler(DataContext dataContext);

  /** The leaf at the editor's caret; at whitespace or the file's end, the leaf just before it. */
  public static PsiElement getElementAtCaret(Editor editor, PsiFile file) {
    final int offset = editor.getCaretModel().getOffset();
    PsiElement element = file.findElementAt(offset);
    if ((element == null || element instanceof PsiWhiteSpace) && offset > 0) {
      final PsiElement before = file.findElementAt(offset - 1);
      if (before != null) element = before;
    }
    return element;
  }
}
