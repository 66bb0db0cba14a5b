package com.intellij.lexer;

/** Stand-in for com.intellij.lexer.LayeredLexer: a lexer over a base lexer; with no layers it gives the base tokens. */
public class LayeredLexer extends DelegateLexer {
  /**
   * No layers can be registered on this stub, so it only passes the base tokens through; the
   * platform LayeredLexer re-lexes chosen tokens with layer lexers.
   */
  public LayeredLexer(Lexer baseLexer) {
    super(baseLexer);
  }
}
