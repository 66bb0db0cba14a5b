package com.intellij.refactoring.actions;

import com.intellij.lang.Language;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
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

  /**
   * In an editor, the action is enabled where the element at the caret is of a language it takes (a language embedded in
   * the file counts) and it is available on that element; the stand-in starts refactorings from an editor only.
   */
  @Override
  public void update(AnActionEvent e) {
    final Editor editor = e.getData(PlatformDataKeys.EDITOR);
    final PsiFile file = e.getData(LangDataKeys.PSI_FILE);
    final PsiElement element = editor == null || file == null ? null : getElementAtCaret(editor, file);
    e.getPresentation().setEnabled(element != null && isAvailableForLanguage(element.getLanguage()) &&
                                   isAvailableOnElementInEditorAndFile(element, editor, file, e.getDataContext()));
  }

  /** The handler is invoked on the editor's file at the caret. */
  @Override
  public void actionPerformed(AnActionEvent e) {
    getHandler(e.getDataContext()).invoke(e.getProject(), e.getData(PlatformDataKeys.EDITOR), e.getData(LangDataKeys.PSI_FILE), e.getDataContext());
  }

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
