// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.util;

/** Stand-in for com.intellij.openapi.util.ModificationTrackerListener: only what this project calls, see stubs/README.md. */
public class ModificationTrackerListener<T> {
  public void modificationCountChanged(T p0) { }
  public <R> R getUniqueId() { return null; }
}
