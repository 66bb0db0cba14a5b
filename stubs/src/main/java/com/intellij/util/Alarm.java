package com.intellij.util;

/** Stand-in for com.intellij.util.Alarm: only what this project calls, see stubs/README.md. */
public class Alarm implements com.intellij.openapi.Disposable {
  public enum ThreadToUse { SWING_THREAD, SHARED_THREAD, POOLED_THREAD, OWN_THREAD }
  private final java.util.Timer myTimer = new java.util.Timer("Alarm", true);
  public Alarm() {}
  public Alarm(Object p0) {}
  public Alarm(ThreadToUse threadToUse) {}
  public Alarm(ThreadToUse threadToUse, com.intellij.openapi.Disposable parentDisposable) {}
  /** Runs the request once delayMillis have passed; a disposed alarm takes no more requests. */
  public void addRequest(final Runnable request, int delayMillis) {
    if (myDisposed) return;
    myPending.incrementAndGet();
    ourPending.incrementAndGet();
    myTimer.schedule(new java.util.TimerTask() {
      public void run() {
        // a failing request is logged, as the host does, and does not stop the alarm
        try { request.run(); }
        catch (RuntimeException e) { com.intellij.openapi.diagnostic.Logger.getInstance(Alarm.class).error(e); }
        finally { if (myPending.getAndDecrement() > 0) ourPending.decrementAndGet(); }
      }
    }, Math.max(0, delayMillis));
  }
  private final java.util.concurrent.atomic.AtomicInteger myPending = new java.util.concurrent.atomic.AtomicInteger();
  private static final java.util.concurrent.atomic.AtomicInteger ourPending = new java.util.concurrent.atomic.AtomicInteger();
  /** Waits (at most timeoutMillis) until the requests of every alarm have run, as the open host lets them run before the start ends. */
  public static void waitForRequests(long timeoutMillis) throws InterruptedException {
    for (long end = System.currentTimeMillis() + timeoutMillis; ourPending.get() > 0 && System.currentTimeMillis() < end; ) Thread.sleep(100);
  }
  private volatile boolean myDisposed;
  public boolean isDisposed() { return myDisposed; }
  @Override
  public void dispose() { myDisposed = true; myTimer.cancel(); ourPending.addAndGet(-Math.max(0, myPending.getAndSet(0))); }
  public void cancelAllRequests() { }
  public int getActiveRequestCount() { return 0; }
  public void addRequest(Runnable request, int delayMillis, Object modalityState) { addRequest(request, delayMillis); }
}
