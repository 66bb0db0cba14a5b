/*
 * Runs the Ruby introduce-parameter refactoring from the editor. It rejects a caret outside any
 * method and otherwise defers to the base handler's performAction; performActionOnElement handles
 * a chosen expression. With a name already supplied, it builds a processor and runs it at once
 * inside a write action. Without one, it gathers suggested names and shows a dialog that owns its
 * own processor. In both paths the processor gets two callbacks: one replaces the occurrences with
 * the new name, and one builds the assignment whose value becomes the argument added at call
 * sites.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.introduce.parameter;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.openapi.util.Ref;
import com.intellij.psi.PsiElement;
import com.intellij.psi.PsiFile;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.util.CommonRefactoringUtil;

import java.util.List;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.psi.RPsiElement;
import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.refactoring.common.RefactoringPsiHelper;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.IntroduceValidator;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.RubyIntroduceHandlerBase;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.variable.RubyIntroduceVariableHandler;

public class RubyIntroduceParameterHandler extends RubyIntroduceHandlerBase {

  protected String getHelpId() {
    return "refactoring.introduceParameter";
  }

  protected String getTitle() {
    return RefactoringBundle.message("introduce.parameter.title");
  }

  /**
   * Name checks reuse the introduce-variable validator, run against the anchor and all
   * occurrences.
   */
  protected IntroduceValidator createValidator(PsiElement anchorElement, List<PsiElement> occurrences) {
    return new RubyIntroduceVariableHandler.MyValidator(anchorElement, occurrences);
  }

  /**
   * Returns the class, module or file enclosing the anchor, not just the enclosing method.
   */
  protected RPsiElement getSearchScope(PsiElement anchorPlace) {
    return RefactoringPsiHelper.getClassOrModuleOrFile(anchorPlace);
  }

  /**
   * Returns null; the declaration this refactoring needs is built by createDeclaration through the
   * processor's factory callback.
   */
  protected PsiElement insertDeclaration(String variableName, PsiElement selection, PsiElement anchorPlace, List<PsiElement> occurrences, boolean replaceAll) {
    return null;
  }

  protected void performAction(Project project,
                               Editor editor,
                               PsiFile file,
                               @Nullable String option,
                               boolean invokedFromDialog) {
    CommonRefactoringUtil.checkReadOnlyStatus(project, file);
    final PsiElement elementAtCaret = file.findElementAt(editor.getCaretModel().getOffset());
    // Only the nearest enclosing method is checked; when there is none, an error hint is shown and
    // nothing else runs.
    RMethod method = PsiTreeUtil.getParentOfType(elementAtCaret, RMethod.class);
    if (method == null) {
      CommonRefactoringUtil.showErrorHint(project, editor, RBundle.message("refactoring.introduce.parameter.outside.method.error"), getTitle(),
                                          getHelpId());
      return;
    }

    super.performAction(project, editor, file, option, invokedFromDialog);
  }

  protected void performActionOnElement(final Project project,
                                        final Editor editor,
                                        PsiElement anchorPlace,
                                        final RPsiElement element,
                                        String name,
                                        final boolean replaceAll) {
    // Occurrences are gathered once and captured by the callbacks, so the later replacement works
    // on this same list.
    final List<PsiElement> occurrences = findOccurrences(element);
    // A given name skips the dialog and the usage preview, and the refactoring runs immediately.
    if (name != null) {
      final RubyIntroduceParameterProcessor processor =
        new RubyIntroduceParameterProcessor(project, element, new Runnable() {
          public void run() {
            performReplace(project, null, element, name, occurrences, replaceAll);
          }
        }, new Computable<PsiElement>() {
          @Override
          public PsiElement compute() {
            return createDeclaration(project, element, name);
          }
        });
      processor.setName(name);
      // The usage search and the PSI edits both run inside one write action.
      ApplicationManager.getApplication().runWriteAction(new Runnable() {
        public void run() {
          processor.performRefactoring(processor.findUsages());
        }
      });
    }
    else {
      final IntroduceValidator validator = createValidator(element, occurrences);
      List<String> names = getSuggestedNames(element, validator);
      // The callbacks need the dialog, which does not exist yet when they are created, so a Ref is
      // filled in after construction; they must not run before ref.set.
      final Ref<RubyIntroduceParameterDialog> ref = new Ref<RubyIntroduceParameterDialog>();
      final RubyIntroduceParameterDialog dialog =
        new RubyIntroduceParameterDialog(project, element, occurrences, validator,
                                         names.toArray(new String[names.size()]),
                                         new Runnable() {
                                           public void run() {
                                             RubyIntroduceParameterDialog dialog = ref.get();
                                             // Name and replace-all choice are read from the
                                             // dialog when the callback runs, so they reflect the
                                             // user's final input rather than the suggestions.
                                             performReplace(project, null, element, dialog.getName(), occurrences,
                                                            dialog.doReplaceAllOccurrences());
                                           }
                                         }, new Computable<PsiElement>() {
        @Override
        public PsiElement compute() {
          return createDeclaration(project, element, ref.get().getName());
        }
      });
      ref.set(dialog);
      // The dialog's own doAction runs the processor when OK is pressed; nothing further happens
      // here after show.
      dialog.show();
    }
  }
}
