package com.intellij.xdebugger.frame;

/** Stand-in for com.intellij.xdebugger.frame.XValueMarkerProvider: only what this project calls, see stubs/README.md. */
public abstract class XValueMarkerProvider<V extends XValue, M> {
  private final Class<V> myValueClass;
  protected XValueMarkerProvider(Class<V> valueClass) { myValueClass = valueClass; }
  public abstract boolean canMark(V value);
  public abstract M getMarker(V value);
  public abstract M markValue(V value);
  public abstract void unmarkValue(V value, M marker);
}
