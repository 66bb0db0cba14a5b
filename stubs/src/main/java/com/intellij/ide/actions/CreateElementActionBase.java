package com.intellij.ide.actions;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.InputValidator;
import com.intellij.openapi.ui.Messages;
import com.intellij.psi.PsiDirectory;
import com.intellij.psi.PsiElement;

/** Stand-in for com.intellij.ide.actions.CreateElementActionBase: an action that asks for a name and creates elements in a directory. */
public abstract class CreateElementActionBase extends com.intellij.openapi.actionSystem.AnAction {
  protected CreateElementActionBase() { }

  protected CreateElementActionBase(String text, String description, javax.swing.Icon icon) {
    super(text, description, icon);
  }

  protected abstract PsiElement[] invokeDialog(Project project, PsiDirectory directory);

  protected abstract PsiElement[] create(String newName, PsiDirectory directory) throws Exception;

  protected abstract String getErrorTitle();

  protected abstract String getCommandName();

  protected abstract String getActionName(PsiDirectory directory, String newName);

  /** Takes the name typed in the dialog and creates the elements through the action. */
  public static class MyInputValidator implements InputValidator {
    private final CreateElementActionBase myAction;
    private final Project myProject;
    private final PsiDirectory myDirectory;
    private PsiElement[] myCreatedElements = PsiElement.EMPTY_ARRAY;

    public MyInputValidator(CreateElementActionBase action, Project project, PsiDirectory directory) {
      myAction = action;
      myProject = project;
      myDirectory = directory;
    }

    public boolean checkInput(String inputString) { return true; }

    /**
     * Calls create straight away, with no write action or command around it as in the platform; a
     * failure shows its message and keeps the dialog open.
     */
    public boolean canClose(String inputString) {
      try {
        myCreatedElements = myAction.create(inputString, myDirectory);
        return true;
      }
      catch (Exception e) {
        Messages.showErrorDialog(myProject, e.getMessage(), myAction.getErrorTitle());
        return false;
      }
    }

    public PsiElement[] getCreatedElements() { return myCreatedElements; }
  }
}
