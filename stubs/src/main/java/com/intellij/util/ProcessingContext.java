// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.util;

import java.util.Map;

/** Stand-in for com.intellij.util.ProcessingContext: only what this project calls, see stubs/README.md. */
public class ProcessingContext {
  public <R> R get(Object p0) { return null; }
  public void put(Object p0, Map p1) { }
}
