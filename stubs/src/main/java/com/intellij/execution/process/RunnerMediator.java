package com.intellij.execution.process;

/** Stand-in for com.intellij.execution.process.RunnerMediator: starts a process (the stand-in adds no Ctrl-Break handling). */
public class RunnerMediator {
  private static final RunnerMediator ourInstance = new RunnerMediator();

  public static RunnerMediator getInstance() { return ourInstance; }

  public ProcessHandler createProcess(com.intellij.execution.configurations.GeneralCommandLine commandLine)
    throws com.intellij.execution.ExecutionException {
    return new OSProcessHandler(commandLine.createProcess(), commandLine.getCommandLineString());
  }

  /** With soft kill the host first asks the process to stop; the stand-in starts it the same way. */
  public ProcessHandler createProcess(com.intellij.execution.configurations.GeneralCommandLine commandLine, boolean useSoftKill)
    throws com.intellij.execution.ExecutionException {
    return createProcess(commandLine);
  }
}
