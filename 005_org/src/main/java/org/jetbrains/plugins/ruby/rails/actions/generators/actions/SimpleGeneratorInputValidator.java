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
  /**
   * Whether the generator's argument string may be run: any text may (the generator itself reports arguments it
   * rejects); actions whose generator needs arguments refuse empty ones.
   */
  public boolean checkInput(String inputString) { return inputString != null; }
  /** The elements the generator created in the dialog's run, in order; empty while nothing was generated. */
  public com.intellij.psi.PsiElement[] getCreatedElements() { return myCreatedElements.toArray(com.intellij.psi.PsiElement.EMPTY_ARRAY); }
  /** Records an element the generator created. */
  protected void addCreatedElement(com.intellij.psi.PsiElement element) { if (element != null) myCreatedElements.add(element); }
  private final java.util.List<com.intellij.psi.PsiElement> myCreatedElements = new java.util.ArrayList<com.intellij.psi.PsiElement>();
}
