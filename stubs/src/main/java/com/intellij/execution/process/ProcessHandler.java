package com.intellij.execution.process;

/** Stand-in for com.intellij.execution.process.ProcessHandler: only what this project calls, see stubs/README.md. */
public class ProcessHandler {
  private final java.util.List<ProcessListener> myListeners = new java.util.concurrent.CopyOnWriteArrayList<ProcessListener>();
  public boolean isProcessTerminated() { return false; }
  public void addProcessListener(ProcessListener listener) { myListeners.add(listener); }
  /** Tells the listeners about output of the process. */
  public void notifyTextAvailable(String text, com.intellij.openapi.util.Key outputType) {
    final ProcessEvent event = new ProcessEvent(this, text);
    for (ProcessListener listener : myListeners) {
      // Only ProcessAdapter listeners hear the text here. The host's handler tells every
      // ProcessListener.
      if (listener instanceof ProcessAdapter) ((ProcessAdapter)listener).onTextAvailable(event, outputType);
    }
  }
  /** Ends the process; the listeners hear that it will terminate. */
  public void destroyProcess() {
    final ProcessEvent event = new ProcessEvent(this, null);
    for (ProcessListener listener : myListeners) {
      if (listener instanceof ProcessAdapter) ((ProcessAdapter)listener).processWillTerminate(event, true);
    }
  }
  private volatile boolean myStartNotified;
  private final java.util.concurrent.CountDownLatch myTerminationNotified = new java.util.concurrent.CountDownLatch(1);
  /** Starts telling the listeners about the process (its output, its end); the base handler has no process to watch. */
  public void startNotify() { myStartNotified = true; }
  /** Whether startNotify was called: the listeners hear the process. */
  public boolean isStartNotified() { return myStartNotified; }
  /** Waits until the listeners have heard that the process ended; false when that did not happen within the time. */
  public boolean waitFor(long timeoutInMilliseconds) {
    try {
      return myTerminationNotified.await(timeoutInMilliseconds, java.util.concurrent.TimeUnit.MILLISECONDS);
    }
    catch (InterruptedException e) {
      Thread.currentThread().interrupt();
      return false;
    }
  }
  /** Tells the listeners that the process has ended. */
  protected void notifyProcessTerminated(int exitCode) {
    // This event always carries exit code 0, whatever exit code was passed in. In the host, the
    // termination event carries the process's real exit code.
    final ProcessEvent event = new ProcessEvent(this, null);
    for (ProcessListener listener : myListeners) {
      if (listener instanceof ProcessAdapter) ((ProcessAdapter)listener).processTerminated(event);
    }
    myTerminationNotified.countDown();
  }
}
