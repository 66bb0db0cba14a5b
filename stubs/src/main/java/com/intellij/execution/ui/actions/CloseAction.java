package com.intellij.execution.ui.actions;

import com.intellij.execution.Executor;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.ui.actions.CloseAction: the toolbar action closing a run content tab. */
public class CloseAction extends AnAction {
  private final Executor myExecutor;
  private final RunContentDescriptor myContentDescriptor;
  private final Project myProject;

  /**
   * Closes nothing here, unlike the IDE's action, which closes the tab.
   */
  public CloseAction(Executor executor, RunContentDescriptor contentDescriptor, Project project) {
    super("Close", null, null);
    myExecutor = executor;
    myContentDescriptor = contentDescriptor;
    myProject = project;
  }
}
