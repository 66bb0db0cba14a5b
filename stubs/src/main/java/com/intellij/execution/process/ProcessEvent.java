package com.intellij.execution.process;

/** Stand-in for com.intellij.execution.process.ProcessEvent: only what this project calls, see stubs/README.md. */
public class ProcessEvent {
  private final Object mySource;
  private final String myText;
  public ProcessEvent() { this(null, null); }
  public ProcessEvent(Object source, String text) {
    mySource = source;
    myText = text;
  }
  public String getText() { return myText; }
  public ProcessHandler getProcessHandler() { return mySource instanceof ProcessHandler ? (ProcessHandler)mySource : null; }
  public int getExitCode() { return 0; }
}
