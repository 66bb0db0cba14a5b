// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

import java.util.Map;

/** Stand-in for com.intellij.openapi.util.Key: only what this project calls, see stubs/README.md. */
public class Key<T> {
  public Key() {}
  public Key(String p0) {}
  public static Key<Ref> create(String p0) { return null; }
  public <R> R get(Map p0) { return null; }
  public void set(Map p0, Object p1) { }
}
