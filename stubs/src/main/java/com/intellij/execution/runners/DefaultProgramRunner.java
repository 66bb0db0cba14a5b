package com.intellij.execution.runners;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionManager;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.configurations.RunProfileState;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.openapi.project.Project;

/** Stand-in for com.intellij.execution.runners.DefaultProgramRunner: only what this project calls, see stubs/README.md. */
public class DefaultProgramRunner extends GenericProgramRunner {
  /** Executes the state and shows its console and process in the run contents, as the host's runner does. */
  @Override
  protected RunContentDescriptor doExecute(Project project, Executor executor, RunProfileState state, RunContentDescriptor contentToReuse,
                                           ExecutionEnvironment environment) throws ExecutionException {
    if (state == null) return null;
    ExecutionResult result = state.execute(executor, this);
    if (result == null) return null;
    RunContentDescriptor descriptor = new RunContentDescriptor(result.getExecutionConsole(), result.getProcessHandler(), null,
                                                               environment.getRunProfile().getName());
    ExecutionManager.getInstance(project).getContentManager().showRunContent(executor, descriptor);
    return descriptor;
  }
}
