// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.xdebugger.frame;

/** Stand-in for com.intellij.xdebugger.frame.XValueMarkerProvider: only what this project calls, see stubs/README.md. */
public class XValueMarkerProvider<T0, T1> {
  public boolean canMark(T0 p0) { return false; }
  public T1 markValue(T0 p0) { return null; }
  public T1 getMarker(T0 p0) { return null; }
  public void unmarkValue(T0 p0, T1 p1) { }
}
