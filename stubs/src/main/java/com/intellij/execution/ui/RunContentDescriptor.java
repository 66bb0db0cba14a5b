// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.ui;

/** Stand-in for com.intellij.execution.ui.RunContentDescriptor: only what this project calls, see stubs/README.md. */
public class RunContentDescriptor {
  public boolean isContentReuseProhibited() { return false; }
  public <R> R getExecutionConsole() { return null; }
  public <R> R getProcessHandler() { return null; }
}
