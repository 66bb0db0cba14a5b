package com.intellij.psi.stubs;

/** Stand-in for com.intellij.psi.stubs.StringStubIndexExtension: a stub index whose keys are strings. */
public abstract class StringStubIndexExtension<Psi> {
  public abstract StubIndexKey<String, Psi> getKey();

  public int getVersion() {
    return 0;
  }
}
