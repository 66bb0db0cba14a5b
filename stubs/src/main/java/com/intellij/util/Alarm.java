package com.intellij.util;

/** Stand-in for com.intellij.util.Alarm: only what this project calls, see stubs/README.md. */
public class Alarm implements com.intellij.openapi.Disposable {
  public enum ThreadToUse { SWING_THREAD, SHARED_THREAD, POOLED_THREAD, OWN_THREAD }
  private final java.util.Timer myTimer = new java.util.Timer("Alarm", true);
  public Alarm() {}
  public Alarm(Object p0) {}
  public Alarm(ThreadToUse threadToUse) {}
  public Alarm(ThreadToUse threadToUse, com.intellij.openapi.Disposable parentDisposable) {}
  /** Runs the request once delayMillis have passed. */
  public void addRequest(final Runnable request, int delayMillis) {
    myTimer.schedule(new java.util.TimerTask() {
      public void run() {
        // a request that fails is reported, and the alarm goes on serving later requests
        try {
          request.run();
        }
        catch (RuntimeException e) {
          com.intellij.openapi.diagnostic.Logger.getInstance(Alarm.class).error(e);
        }
      }
    }, Math.max(0, delayMillis));
  }
  private volatile boolean myDisposed;
  public boolean isDisposed() { return myDisposed; }
  @Override
  public void dispose() { myDisposed = true; myTimer.cancel(); }
  public void cancelAllRequests() { }
  public int getActiveRequestCount() { return 0; }
  public void addRequest(Runnable request, int delayMillis, Object modalityState) { if (!myDisposed) addRequest(request, delayMillis); }
}
