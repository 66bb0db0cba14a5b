package com.intellij.lexer;

/** Stand-in for com.intellij.lexer.LexerBase: a lexer whose position is its token start and state. */
public abstract class LexerBase extends Lexer {
  @Override
  public LexerPosition getCurrentPosition() {
    final int offset = getTokenStart();
    final int state = getState();
    return new LexerPosition() {
      public int getOffset() { return offset; }
      public int getState() { return state; }
    };
  }

  @Override
  public void restore(LexerPosition position) {
    start(getBufferSequence(), position.getOffset(), getBufferEnd(), position.getState());
  }
}
