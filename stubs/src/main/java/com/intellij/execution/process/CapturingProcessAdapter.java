// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.process;

/** Stand-in for com.intellij.execution.process.CapturingProcessAdapter: only what this project calls, see stubs/README.md. */
public class CapturingProcessAdapter {
  public void processTerminated(ProcessEvent p0) { }
  public <R> R getOutput() { return null; }
  public <R> R getStderr() { return null; }
}
