/*
 * Common entry for refactorings that work on a class or module. Both invoke paths resolve the
 * starting element and require it to sit in a class or module, found through
 * RubyPsiUtil.getContainingRClassOrModule, before handing over to showDialog. Subclasses supply
 * the dialog, the title, the help id and the message for a bad position.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.common;

import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.pom.Navigatable;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.refactoring.RefactoringActionHandler;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.util.CommonRefactoringUtil;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyPsiUtil;
import org.jetbrains.plugins.ruby.ruby.lang.psi.holders.RContainer;

/**
 * Base of the refactorings on a Ruby class or module (pull up, extract superclass, extract module):
 * they start at the caret, or at the one chosen element, inside a class or module.
 */
public abstract class RubyClassRefactoringHandlerBase implements RefactoringActionHandler {
  public void invoke(final Project project, final Editor editor, final PsiFile file, final DataContext dataContext) {
    // From the editor, the element is the leaf at the caret. Without a file or an editor it is
    // null, which leads to the error hint.
    final PsiElement element = file == null || editor == null ? null : file.findElementAt(editor.getCaretModel().getOffset());
    if (element == null || getContainer(element) == null) {
      CommonRefactoringUtil.showErrorHint(project, editor, RefactoringBundle.getCannotRefactorMessage(getInvalidPositionMessage()),
                                          getTitle(), getHelpId());
      return;
    }
    showDialog(project, element, editor, file, dataContext);
  }

  public void invoke(final Project project, final PsiElement[] elements, final DataContext dataContext) {
    // From a view, anything other than exactly one element in a class or module is ignored without
    // a message.
    if (!isEnabledOnElements(elements)) {
      return;
    }
    final PsiElement element = elements[0];
    // There is no editor on this path, so showDialog gets null for it.
    showDialog(project, element, null, element.getContainingFile(), dataContext);
  }

  /** One element inside (or being) a class or module. */
  public boolean isEnabledOnElements(final PsiElement[] elements) {
    return elements != null && elements.length == 1 && getContainer(elements[0]) != null;
  }

  @Nullable
  private static RContainer getContainer(final PsiElement element) {
    return RubyPsiUtil.getContainingRClassOrModule(element);
  }

  protected abstract void showDialog(Project project, PsiElement element, Editor editor, PsiFile file, DataContext dataContext);

  protected abstract String getHelpId();

  protected abstract String getTitle();

  /** Why the refactoring can't start where it was invoked. */
  protected abstract String getInvalidPositionMessage();

  /** Shows the element (e.g. the new class) in the editor. */
  protected static void navigate(@Nullable final PsiElement element) {
    // Null and elements that can't navigate are ignored.
    if (element instanceof Navigatable) {
      ((Navigatable)element).navigate(true);
    }
  }
}
