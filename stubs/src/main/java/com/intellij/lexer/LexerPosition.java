package com.intellij.lexer;

/** Stand-in for com.intellij.lexer.LexerPosition: where a lexer stood (token start and state), to restore it. */
public interface LexerPosition {
  int getOffset();

  int getState();
}
