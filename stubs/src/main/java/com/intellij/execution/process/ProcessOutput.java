package com.intellij.execution.process;

import java.util.Arrays;
import java.util.List;

/** Stand-in for com.intellij.execution.process.ProcessOutput: what a finished process wrote and its exit code. */
public class ProcessOutput {
  private final String myStdout;
  private final String myStderr;
  private final int myExitCode;
  private final boolean myTimeout;

  public ProcessOutput() { this("", "", 0, false); }

  public ProcessOutput(String stdout, String stderr, int exitCode, boolean timeout) {
    myStdout = stdout;
    myStderr = stderr;
    myExitCode = exitCode;
    myTimeout = timeout;
  }

  public int getExitCode() { return myExitCode; }
  public String getStderr() { return myStderr; }
  public String getStdout() { return myStdout; }
  public List<String> getStdoutLines() { return Arrays.asList(myStdout.split("\r?\n")); }
  public boolean isTimeout() { return myTimeout; }
}
