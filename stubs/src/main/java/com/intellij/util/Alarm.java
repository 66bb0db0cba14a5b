// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

/** Stand-in for com.intellij.util.Alarm: only what this project calls, see stubs/README.md. */
public class Alarm {
  public Alarm() {}
  public Alarm(Object p0) {}
  public boolean isDisposed() { return false; }
  public void cancelAllRequests() { }
  public int getActiveRequestCount() { return 0; }
  public void addRequest(Runnable p0, int p1, Object p2) { }
}
