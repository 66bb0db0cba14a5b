// Stand-in for the host's com.intellij.execution.process.CapturingProcessAdapter.
package com.intellij.execution.process;

import com.intellij.openapi.util.Key;

/** Stand-in for com.intellij.execution.process.CapturingProcessAdapter: a process listener that collects what the process writes. */
public class CapturingProcessAdapter extends ProcessAdapter {
  private final StringBuilder myStdout = new StringBuilder();
  private final StringBuilder myStderr = new StringBuilder();
  private int myExitCode;

  @Override
  public void onTextAvailable(ProcessEvent event, Key outputType) {
    final String text = event.getText();
    if (text == null) return;
    if (outputType == ProcessOutputTypes.STDERR) myStderr.append(text);
    else if (outputType == ProcessOutputTypes.STDOUT) myStdout.append(text);
  }

  @Override
  public void processTerminated(ProcessEvent event) {
    myExitCode = event.getExitCode();
  }

  /** What the process wrote so far, with its exit code once it ended. */
  public ProcessOutput getOutput() {
    return new ProcessOutput(myStdout.toString(), myStderr.toString(), myExitCode, false);
  }
}
