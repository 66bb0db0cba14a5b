package com.intellij.execution.process;

/** Stand-in for com.intellij.execution.process.ProcessEvent: only what this project calls, see stubs/README.md. */
public class ProcessEvent {
  private final Object mySource;
  private final String myText;
  private final int myExitCode;
  public ProcessEvent() { this(null, null); }
  public ProcessEvent(Object source, String text) { this(source, text, 0); }
  /** The event of a process that ended with the exit code. */
  public ProcessEvent(Object source, String text, int exitCode) {
    mySource = source;
    myText = text;
    myExitCode = exitCode;
  }
  public String getText() { return myText; }
  public ProcessHandler getProcessHandler() { return mySource instanceof ProcessHandler ? (ProcessHandler)mySource : null; }
  public int getExitCode() { return myExitCode; }
}
