package com.intellij.execution.configurations;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.process.ProcessHandler;
import com.intellij.execution.runners.ExecutionEnvironment;

/** Stand-in for com.intellij.execution.configurations.MockCommandLineState: a state that starts no process (e.g. for attaching a debugger). */
public class MockCommandLineState extends CommandLineState {
  public MockCommandLineState(ExecutionEnvironment environment) {
    super(environment);
  }

  protected ProcessHandler startProcess() throws ExecutionException {
    return new ProcessHandler();
  }
}
