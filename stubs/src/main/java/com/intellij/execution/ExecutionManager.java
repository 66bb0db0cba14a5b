package com.intellij.execution;

import com.intellij.execution.ui.RunContentManager;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.ExecutionManager: hands out the run content manager. */
public class ExecutionManager {
  private static final ExecutionManager ourInstance = new ExecutionManager();
  private final RunContentManager myContentManager = new RunContentManager();

  /**
   * One instance for all projects here, unlike the platform.
   */
  public static ExecutionManager getInstance(Project project) { return ourInstance; }

  public RunContentManager getContentManager() { return myContentManager; }
}
