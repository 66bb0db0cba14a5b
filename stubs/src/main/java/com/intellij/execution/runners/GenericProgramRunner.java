package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.runners.GenericProgramRunner: only what this project calls, see stubs/README.md. */
public class GenericProgramRunner extends ProgramRunner {
  /** Runs the environment's profile: its state is made and handed to doExecute, as the host's runner does. */
  @Override
  public void execute(Executor executor, ExecutionEnvironment environment) throws ExecutionException {
    execute(executor, environment, null);
  }
  @Override
  public void execute(Executor executor, ExecutionEnvironment environment, Callback callback) throws ExecutionException {
    RunProfile profile = environment.getRunProfile();
    if (profile == null) return;
    RunContentDescriptor descriptor = doExecute(environment.getProject(), executor, profile.getState(executor, environment), null, environment);
    if (callback != null && descriptor != null) callback.processStarted(descriptor);
  }
  /**
   * Gives null here, so execute never calls the callback unless a subclass overrides this. In the
   * host this method is abstract.
   */
  protected RunContentDescriptor doExecute(Project p0, Executor p1, RunProfileState p2, RunContentDescriptor p3, ExecutionEnvironment p4) throws ExecutionException { return null; }
}
