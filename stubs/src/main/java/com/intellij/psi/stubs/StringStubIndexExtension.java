// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.stubs;

/** Stand-in for com.intellij.psi.stubs.StringStubIndexExtension: only what this project calls, see stubs/README.md. */
public class StringStubIndexExtension<T> {
  public <R> R getChildrenStubs() { return null; }
  public StubIndexKey<String, T> getKey() { return null; }
  public int getVersion() { return 0; }
}
