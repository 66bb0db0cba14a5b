package com.intellij.execution.process;

/** Stand-in for com.intellij.execution.process.ProcessListener: only what this project calls, see stubs/README.md. */
public class ProcessListener {
  public void onTextAvailable(ProcessEvent event, com.intellij.openapi.util.Key outputType) { }
}
