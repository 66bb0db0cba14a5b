// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.execution.process;

/** Stand-in for com.intellij.execution.process.ProcessTerminatedListener: only what this project calls, see stubs/README.md. */
public class ProcessTerminatedListener {
  /**
   * Does nothing here. The host's attach prints a line with the exit code as system output once
   * the process ends.
   */
  public static void attach(ProcessHandler p0) { }
}
