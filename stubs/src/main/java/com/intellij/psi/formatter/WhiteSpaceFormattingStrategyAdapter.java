// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.psi.formatter;

/** Stand-in for com.intellij.psi.formatter.WhiteSpaceFormattingStrategyAdapter: only what this project calls, see stubs/README.md. */
public class WhiteSpaceFormattingStrategyAdapter {
  public int check(CharSequence p0, int p1, int p2) { return 0; }
}
