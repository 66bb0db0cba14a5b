/*
 * Shows the inline-method options dialog for a Ruby method. It offers to inline only the chosen
 * invocation and keep the method, or to inline every invocation and remove the method. On OK, the
 * choice is passed to RubyInlineMethodProcessor together with the editor, the method and the caret
 * reference.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.inline;

import com.intellij.openapi.editor.Editor;
import com.intellij.openapi.help.HelpManager;
import com.intellij.openapi.project.Project;
import com.intellij.psi.PsiReference;
import com.intellij.refactoring.RefactoringBundle;
import com.intellij.refactoring.inline.InlineOptionsDialog;

import org.jetbrains.plugins.ruby.ruby.lang.psi.controlStructures.methods.RMethod;
import org.jetbrains.plugins.ruby.ruby.presentation.RMethodPresentationUtil;

public class RubyInlineMethodDialog extends InlineOptionsDialog {
  public static final String REFACTORING_NAME =  RefactoringBundle.message("inline.method.title");
  private final Editor editor;
  private final RMethod method;
  /**
   * The reference under the caret is passed through unchanged to the processor, and it may be
   * null.
   */
  private PsiReference reference;

  public RubyInlineMethodDialog(final Project project, Editor editor, RMethod method, PsiReference reference, final boolean invokedOnReference) {
    super(project, true, method);
    this.editor = editor;
    this.method = method;
    this.reference = reference;
    // Stored before `init()`, which builds the dialog's contents, so the choices are laid out with
    // this flag already set.
    myInvokedOnReference = invokedOnReference;
    setTitle(REFACTORING_NAME);
    init();
  }

  protected String getNameLabelText() {
    return RefactoringBundle.message("inline.method.method.label",new Object[]{RMethodPresentationUtil.formatName(method, 257)});
  }

  protected String getBorderTitle() {
    return RefactoringBundle.message("inline.method.border.title");
  }

  protected String getInlineThisText() {
    return RefactoringBundle.message("this.invocation.only.and.keep.the.method");
  }

  /**
   * Unconditionally returns true.
   */
  protected boolean isInlineThis() {
    return true;
  }

  protected String getInlineAllText() {
    return RefactoringBundle.message("all.invocations.and.remove.the.method");
  }

  /**
   * isInlineThisOnly() reports which option the user picked. The processor runs through
   * invokeRefactoring.
   */
  protected void doAction() {
    invokeRefactoring(new RubyInlineMethodProcessor(getProject(), editor, method, reference, isInlineThisOnly()));
  }

  protected void doHelpAction() {
    HelpManager.getInstance().invokeHelp("refactoring.inlineMethod");
  }
}
