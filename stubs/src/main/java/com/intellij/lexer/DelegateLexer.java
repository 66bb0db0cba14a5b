// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lexer;

/** Stand-in for com.intellij.lexer.DelegateLexer: only what this project calls, see stubs/README.md. */
public class DelegateLexer {
  public <R> R getDelegate() { return null; }
  public int getTokenStart() { return 0; }
  public int getTokenEnd() { return 0; }
  public <R> R getBufferSequence() { return null; }
}
