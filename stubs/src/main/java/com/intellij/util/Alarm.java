package com.intellij.util;

/** Stand-in for com.intellij.util.Alarm: only what this project calls, see stubs/README.md. */
public class Alarm {
  public enum ThreadToUse { SWING_THREAD, SHARED_THREAD, POOLED_THREAD, OWN_THREAD }
  private final java.util.Timer myTimer = new java.util.Timer("Alarm", true);
  public Alarm() {}
  public Alarm(Object p0) {}
  public Alarm(ThreadToUse threadToUse) {}
  /** Runs the request once delayMillis have passed. */
  public void addRequest(final Runnable request, int delayMillis) {
    myTimer.schedule(new java.util.TimerTask() {
      public void run() { request.run(); }
    }, Math.max(0, delayMillis));
  }
  public boolean isDisposed() { return false; }
  public void cancelAllRequests() { }
  public int getActiveRequestCount() { return 0; }
  public void addRequest(Runnable p0, int p1, Object p2) { }
}
