package com.intellij.lang.puppet.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.CommandLineState;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;

import org.jetbrains.annotations.NotNull;

public class PuppetRunningState extends CommandLineState {

  /**
   * Built by PuppetRunConfiguration.getState only after the file and its module have been found.
   */
  protected PuppetRunningState(ExecutionEnvironment environment, PuppetRunnerParameters parameters) {
    super(environment);
  }

  @NotNull
  protected ProcessHandler startProcess() throws ExecutionException {
    return null;
  }

}
