package com.intellij.refactoring.util;

import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;

/** Stand-in for com.intellij.refactoring.util.RefactoringMessageDialog: only what this project calls, see stubs/README.md. */
public class RefactoringMessageDialog extends DialogWrapper {
  private final String myMessage;
  private final String myHelpTopic;

  /**
   * Ignores iconId and showCancelButton, which IntelliJ's dialog uses.
   */
  public RefactoringMessageDialog(String title, String message, String helpTopic, String iconId, boolean showCancelButton, Project project) {
    super(project, false);
    setTitle(title);
    myMessage = message;
    myHelpTopic = helpTopic;
  }

  public String getMessage() { return myMessage; }

  @Override
  protected String getHelpId() { return myHelpTopic; }
}
