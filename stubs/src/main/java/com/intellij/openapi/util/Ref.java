// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

import com.jetbrains.javascript.debugger.Location;

/** Stand-in for com.intellij.openapi.util.Ref: only what this project calls, see stubs/README.md. */
public class Ref<T> {
  public Ref() {}
  public Ref(boolean p0) {}
  public static Ref<Location> create() { return null; }
  public boolean isNull() { return false; }
  public boolean get() { return false; }
  public static Ref<Object> create(Object p0) { return null; }
  public void set(Object p0) { }
}
