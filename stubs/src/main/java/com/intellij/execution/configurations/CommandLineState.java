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
  private ExecutionEnvironment myEnvironment;
  private TextConsoleBuilder myConsoleBuilder;

  public CommandLineState(ExecutionEnvironment environment) { myEnvironment = environment; }
  public ExecutionEnvironment getEnvironment() { return myEnvironment; }
  /** The settings of the runner the environment names; without one, the plain runner's: no runner id. */
  public ConfigurationPerRunnerSettings getConfigurationSettings() {
    ConfigurationPerRunnerSettings settings = myEnvironment != null ? myEnvironment.getConfigurationSettings() : null;
    return settings != null ? settings : new ConfigurationPerRunnerSettings(null);
  }
  protected ProcessHandler startProcess() throws ExecutionException { return null; }
  public RunnerSettings getRunnerSettings() { return myEnvironment == null ? null : myEnvironment.getRunnerSettings(); }
  public TextConsoleBuilder getConsoleBuilder() { return myConsoleBuilder; }
  public Project getProject() { return null; }
  /** Starts the process; the result holds its handler (the stand-in has no console). */
  public ExecutionResult execute(Executor executor, ProgramRunner runner) throws ExecutionException {
    return new com.intellij.execution.DefaultExecutionResult(null, startProcess());
  }
  public void setConsoleBuilder(TextConsoleBuilder consoleBuilder) { myConsoleBuilder = consoleBuilder; }
  public GeneralCommandLine getUserData(Key p0) { return null; }
  public ConsoleView getConsole() { return null; }
  /** The actions of the run's tool window: the stand-in shows none. */
  protected com.intellij.openapi.actionSystem.AnAction[] createActions(ConsoleView console, ProcessHandler processHandler, Executor executor) {
    return new com.intellij.openapi.actionSystem.AnAction[0];
  }
}
