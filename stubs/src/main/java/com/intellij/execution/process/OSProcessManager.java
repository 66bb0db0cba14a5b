package com.intellij.execution.process;

import java.util.ArrayList;
import java.util.List;

/** Stand-in for com.intellij.execution.process.OSProcessManager: what the operating system tells of its processes. */
public class OSProcessManager {
  private static final OSProcessManager INSTANCE = new OSProcessManager();

  public static OSProcessManager getInstance() { return INSTANCE; }

  /** The command lines of the processes running now (those the system shows). */
  public List<String> getCommandLinesOfRunningProcesses() {
    final List<String> result = new ArrayList<String>();
    ProcessHandle.allProcesses().forEach(p -> p.info().commandLine().ifPresent(result::add));
    return result;
  }
}
