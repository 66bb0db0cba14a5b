// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.codeInsight.unwrap;

/** Stand-in for com.intellij.codeInsight.unwrap.UnwrapDescriptor: only what this project calls, see stubs/README.md. */
public interface UnwrapDescriptor {
  default <R> R getOffset() { return null; }
}
