// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.ExecutionResult;
import com.intellij.execution.Executor;
import com.intellij.execution.filters.TextConsoleBuilder;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;
import com.intellij.execution.runners.ProgramRunner;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.Key;

/** Stand-in for com.intellij.execution.configurations.CommandLineState: only what this project calls, see stubs/README.md. */
public class CommandLineState extends RunProfileState {
  public CommandLineState() {}
  public CommandLineState(ExecutionEnvironment p0) {}
  public <R> R getConfigurationSettings() { return null; }
  protected ProcessHandler startProcess() throws ExecutionException { return null; }
  public RunnerSettings getRunnerSettings() { return null; }
  public <R> R getConsoleBuilder() { return null; }
  public Project getProject() { return null; }
  public ExecutionResult execute(Executor p0, ProgramRunner p1) throws ExecutionException { return null; }
  public <R> R getRunnerId() { return null; }
  public void setConsoleBuilder(TextConsoleBuilder p0) { }
  public GeneralCommandLine getUserData(Key p0) { return null; }
  public ConsoleView getConsole() { return null; }
  public static class AbstractRubyRunConfiguration<T> {
  }
}
