/*
 * Command-line state that starts Puppet for a run configuration's parameters. CommandLineState
 * calls startProcess when the run executes. The returned OSProcessHandler ties the spawned
 * process, found by the name puppet on the PATH, to the run's console.
 */
package com.intellij.lang.puppet.run;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.configurations.CommandLineState;
import com.intellij.execution.configurations.GeneralCommandLine;
import com.intellij.execution.process.OSProcessHandler;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;

import org.jetbrains.annotations.NotNull;

public class PuppetRunningState extends CommandLineState {

  private final PuppetRunnerParameters myParameters;

  protected PuppetRunningState(ExecutionEnvironment environment, PuppetRunnerParameters parameters) {
    super(environment);
    myParameters = parameters;
  }

  @NotNull
  protected ProcessHandler startProcess() throws ExecutionException {
    // Applies the manifest with the puppet found on the PATH; colors off so the console shows plain
    // text.
    GeneralCommandLine commandLine = new GeneralCommandLine();
    commandLine.setExePath("puppet");
    commandLine.addParameter("apply");
    commandLine.addParameter("--color=false");
    // The path is read here rather than in the constructor, so it reflects the shared parameters
    // at start time. getState has already checked that it exists.
    commandLine.addParameter(myParameters.getFilePath());
    // createProcess throws ExecutionException if the executable cannot be started. The command
    // line string becomes the handler's description of the process.
    return new OSProcessHandler(commandLine.createProcess(), commandLine.getCommandLineString());
  }

}
