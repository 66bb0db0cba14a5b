// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.openapi.roots.libraries;

import com.intellij.openapi.roots.OrderRootType;

/** Stand-in for com.intellij.openapi.roots.libraries.PersistentLibraryKind: only what this project calls, see stubs/README.md. */
public class PersistentLibraryKind<T> {
  public PersistentLibraryKind() {}
  /**
   * The id is dropped here; IntelliJ keeps it as the kind's id.
   */
  public PersistentLibraryKind(String p0) {}
  public T createDefaultProperties() { return null; }
  public OrderRootType[] getAdditionalRootTypes() { return null; }
}
