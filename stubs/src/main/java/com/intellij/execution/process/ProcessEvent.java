// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.process;

/** Stand-in for com.intellij.execution.process.ProcessEvent: only what this project calls, see stubs/README.md. */
public class ProcessEvent {
  public ProcessEvent() {}
  public ProcessEvent(Object p0, String p1) {}
  public int getExitCode() { return 0; }
}
