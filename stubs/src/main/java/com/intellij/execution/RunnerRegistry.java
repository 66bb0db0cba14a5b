package com.intellij.execution;

import com.intellij.execution.configurations.RunProfile;
import com.intellij.execution.runners.ProgramRunner;

/** Stand-in for com.intellij.execution.RunnerRegistry: the program runners the plug-ins registered (extension programRunner). */
public class RunnerRegistry {
  private static final RunnerRegistry INSTANCE = new RunnerRegistry();

  public static RunnerRegistry getInstance() { return INSTANCE; }

  /** The first registered runner that can run the profile with the executor, or null. */
  public ProgramRunner getRunner(String executorId, RunProfile profile) {
    for (Object runner : com.intellij.openapi.extensions.Extensions.getExtensions("com.intellij.programRunner")) {
      if (runner instanceof com.intellij.execution.runners.GenericProgramRunner
          && ((com.intellij.execution.runners.GenericProgramRunner)runner).canRun(executorId, profile)) {
        return (ProgramRunner)runner;
      }
    }
    return null;
  }
}
