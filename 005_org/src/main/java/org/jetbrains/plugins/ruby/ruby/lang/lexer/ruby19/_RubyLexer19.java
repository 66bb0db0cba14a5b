/*
 * Provides the Ruby 1.9 scanner by building the 1.8 scanner, passing true to its constructor.
 */
package org.jetbrains.plugins.ruby.ruby.lang.lexer.ruby19;

import org.jetbrains.plugins.ruby.ruby.lang.lexer._RubyLexer18;

/**
 * Scanner for Ruby 1.9 source: the 1.8 scanner plus labels, lambdas (->), double splats,
 * one character strings, %i symbol lists and \\u escapes.
 */
public class _RubyLexer19 extends _RubyLexer18 {
  public _RubyLexer19() {
    super(true);
  }
}
