package com.intellij.execution.process;

/** Stand-in for com.intellij.execution.process.OSProcessHandler: the handler of a started OS process. */
public class OSProcessHandler extends ProcessHandler {
  private final Process myProcess;
  private final String myCommandLine;

  public OSProcessHandler(Process process, String commandLine) {
    myProcess = process;
    myCommandLine = commandLine;
  }

  public Process getProcess() {
    return myProcess;
  }

  public String getCommandLine() {
    return myCommandLine;
  }

  @Override
  public boolean isProcessTerminated() {
    return !myProcess.isAlive();
  }
}
