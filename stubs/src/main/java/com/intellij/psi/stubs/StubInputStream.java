// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.stubs;

/** Stand-in for com.intellij.psi.stubs.StubInputStream: only what this project calls, see stubs/README.md. */
public class StubInputStream {
  public byte readByte() { return 0; }
  public <R> R readName() { return null; }
}
