package org.jetbrains.plugins.ruby.rails.actions.generators.actions;

import com.intellij.openapi.module.Module;
import com.intellij.psi.PsiDirectory;

/** Written from its callers in this project: only the members that they use. */
public class SimpleGeneratorInputValidator {
  public SimpleGeneratorInputValidator() {}
  private SimpleGeneratorAction myAction;

  public SimpleGeneratorInputValidator(SimpleGeneratorAction action, Module p1, PsiDirectory p2) { myAction = action; }

  /** Shows the message under the action's error title. */
  protected void showErrorDialog(String message) {
    com.intellij.openapi.ui.Messages.showErrorDialog(message, myAction != null ? myAction.getErrorTitle() : null);
  }
  public boolean checkInput(String p0) { return false; }
  public <R> R getCreatedElements() { return null; }
}
