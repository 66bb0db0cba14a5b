// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.lexer;

import com.intellij.psi.tree.IElementType;

/** Stand-in for com.intellij.lexer.LookAheadLexer: only what this project calls, see stubs/README.md. */
public class LookAheadLexer {
  public void addToken(int p0, IElementType p1) { }
  public static class _SqlLexer {
  }
  public static class LookAheadLexerPosition {
  }
}
