// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.process;

import java.util.List;

/** Stand-in for com.intellij.execution.process.ProcessOutput: only what this project calls, see stubs/README.md. */
public class ProcessOutput {
  public int getExitCode() { return 0; }
  public <R> R getStderr() { return null; }
  public List<String> getStdoutLines() { return null; }
  public <R> R getStdout() { return null; }
  public boolean isTimeout() { return false; }
}
