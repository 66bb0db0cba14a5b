package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

/** Stand-in for com.intellij.execution.process.ProcessAdapter: only what this project calls, see stubs/README.md. */
public class ProcessAdapter extends ProcessListener {
  public void onTextAvailable(ProcessEvent p0, Key p1) { }
  public void processWillTerminate(ProcessEvent p0, boolean p1) { }
  public void processTerminated(ProcessEvent p0) { }
  public <R> R getProcess() { return null; }
}
