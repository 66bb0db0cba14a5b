package com.intellij.execution;

/** Stand-in for com.intellij.execution.ExecutionMode: how a process is waited for (its title, whether it may be cancelled, its timeout). */
public class ExecutionMode {
  private final boolean myCancelable;
  private final String myTitle;
  private final int myTimeout;

  public ExecutionMode(boolean cancelable, String title, int timeout) {
    myCancelable = cancelable;
    myTitle = title;
    myTimeout = timeout;
  }

  private final java.util.List<com.intellij.execution.process.ProcessListener> myListeners = new java.util.ArrayList<>();

  public void addProcessListener(com.intellij.execution.process.ProcessListener listener) { myListeners.add(listener); }
  public java.util.List<com.intellij.execution.process.ProcessListener> getProcessListeners() { return myListeners; }
  public String getTitle() { return myTitle; }
  /** Milliseconds to wait for the process; -1 waits as long as it runs. */
  public int getTimeout() { return myTimeout; }
}
