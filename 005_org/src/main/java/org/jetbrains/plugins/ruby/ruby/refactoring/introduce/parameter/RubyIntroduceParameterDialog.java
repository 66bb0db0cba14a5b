/*
 * Embeds a generic Ruby introduce dialog inside a modal refactoring dialog, so that the chosen
 * name and replace-all flag drive a parameter-introduction processor. The constructor builds the
 * processor first and then the inner dialog. This dialog forwards its center panel, focus target,
 * name and replace-all flag to the inner dialog. Each control update in the inner dialog calls
 * validateButtons on this one, so the OK button follows the inner dialog's validity. On OK,
 * doAction copies the chosen name into the processor before invoking the refactoring.
 */
package org.jetbrains.plugins.ruby.ruby.refactoring.introduce.parameter;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Computable;
import com.intellij.psi.PsiElement;
import com.intellij.refactoring.ui.RefactoringDialog;

import java.util.List;

import javax.swing.JComponent;

import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.IntroduceValidator;
import org.jetbrains.plugins.ruby.ruby.refactoring.introduce.RubyIntroduceDialog;

public class RubyIntroduceParameterDialog extends RefactoringDialog {
  private final MyRubyIntroduceDialog introduceDialog;
  private RubyIntroduceParameterProcessor processor;

  public RubyIntroduceParameterDialog(Project project,
                                      PsiElement element,
                                      List<PsiElement> expressions,
                                      final IntroduceValidator validator,
                                      String[] suggestedNames,
                                      Runnable replaceAction,
                                      Computable<PsiElement> declarationFactory) {
    super(project, true);
    setTitle(RBundle.message("refactoring.introduce.parameter.dialog.title"));
    processor = new RubyIntroduceParameterProcessor(project, element, replaceAction, declarationFactory);

    introduceDialog = new MyRubyIntroduceDialog(project, expressions, validator, suggestedNames);
    // The inner dialog only supplies controls and state; its panel is embedded through
    // createCenterPanel, and modality comes from the outer dialog.
    introduceDialog.setModal(false);
    setModal(true);
    init();
    // The initial OK state is taken from the inner dialog through areButtonsValid.
    validateButtons();
  }

  protected String getHelpId() {
    return "refactoring.introduceParameter";
  }

  @Nullable
  public String getName() {
    return introduceDialog.getName();
  }

  public boolean doReplaceAllOccurrences() {
    return introduceDialog.doReplaceAllOccurrences();
  }

  protected void doAction() {
    // Stops here when the inner dialog reports the current input as invalid.
    if (!isOKActionEnabled()) return;

    // The name must reach the processor before invokeRefactoring, because setName is what turns it
    // into a splat name for list-of-expressions elements.
    processor.setName(getName());
    invokeRefactoring(processor);
  }

  protected JComponent createCenterPanel() {
    return introduceDialog.createCenterPanel();
  }

  protected boolean areButtonsValid() {
    // Returns false while introduceDialog is still unassigned, so validation before the
    // constructor finishes cannot dereference null.
    return introduceDialog != null && introduceDialog.isOKActionEnabled();
  }

  public JComponent getPreferredFocusedComponent() {
    return introduceDialog.getPreferredFocusedComponent();
  }

  private class MyRubyIntroduceDialog extends RubyIntroduceDialog {
    public MyRubyIntroduceDialog(Project project, List<PsiElement> occurrences, IntroduceValidator validator, String[] suggestedNames) {
      // The title is already set at this point because setTitle runs before the inner dialog is
      // constructed, so the inner dialog shows the same title and help id.
      super(project, RubyIntroduceParameterDialog.this.getTitle(), RubyIntroduceParameterDialog.this.getHelpId(),
            occurrences.size(), validator,
            suggestedNames);
    }

    protected void updateControls() {
      super.updateControls();
      // Propagates every control change to the outer dialog so that its OK button tracks the
      // current name's validity.
      RubyIntroduceParameterDialog.this.validateButtons();
    }

    @Override
    protected JComponent createCenterPanel() {
      return super.createCenterPanel();
    }

  }
}
