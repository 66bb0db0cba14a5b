package com.intellij.execution;

/** Stand-in for com.intellij.execution.ProgramRunnerUtil: only what this project calls, see stubs/README.md. */
public class ProgramRunnerUtil {
  /** Runs the configuration with the executor: the stand-in host starts nothing here. */
  public static void executeConfiguration(com.intellij.openapi.project.Project project, RunnerAndConfigurationSettings settings, Executor executor) { }
}
