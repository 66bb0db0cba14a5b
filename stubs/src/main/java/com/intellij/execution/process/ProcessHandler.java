// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.process;

/** Stand-in for com.intellij.execution.process.ProcessHandler: only what this project calls, see stubs/README.md. */
public class ProcessHandler {
  public boolean isProcessTerminated() { return false; }
}
