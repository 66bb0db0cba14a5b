/*
 * The contract of a lexer over the generator listing: reset sets the buffer range and the initial
 * state, advance steps to the next token, and the token offsets locate that token in the buffer.
 */
package org.jetbrains.plugins.ruby.rails.actions.generators.lexer;

import java.io.IOException;

/** A lexer over the output of "rails generate" that lists the available generators. */
public interface GeneratorLexer {
  /**
   * The offset in the buffer where the token last returned by advance begins.
   */
  int getTokenStart();

  /**
   * The offset in the buffer just past the token last returned by advance.
   */
  int getTokenEnd();

  /** Starts lexing buffer[start, end) in the given lexical state. */
  void reset(CharSequence buffer, int start, int end, int initialState);

  /** Starts lexing the whole buffer in the given lexical state. */
  void reset(CharSequence buffer, int initialState);

  /** The current lexical state. */
  int yystate();

  /** The next token (a generator name or section text), or null at the end of the input. */
  String advance() throws IOException;
}
