package com.intellij.execution;

/** Stand-in for com.intellij.execution.ExecutionModes: only what this project calls, see stubs/README.md. */
public class ExecutionModes {
  /** Runs the process in the background. */
  public static class BackGroundMode extends ExecutionMode {
    public BackGroundMode(boolean cancelable, String title) { super(cancelable, title, -1); }
    public BackGroundMode(String title) { this(true, title); }
  }

  /** Runs the process on the calling thread and waits for it. */
  public static class SameThreadMode extends ExecutionMode {
    public SameThreadMode() { this(-1); }
    public SameThreadMode(int timeout) { super(false, null, timeout); }
    public SameThreadMode(boolean cancelable, String title, int timeout) { super(cancelable, title, timeout); }
  }
}
