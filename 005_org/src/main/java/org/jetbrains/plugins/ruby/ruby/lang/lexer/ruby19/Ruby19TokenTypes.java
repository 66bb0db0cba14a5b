/*
 * Declares token types that only the Ruby 1.9 lexer produces, each created once as a shared
 * interface constant from a display name and null.
 */
package org.jetbrains.plugins.ruby.ruby.lang.lexer.ruby19;

import org.jetbrains.plugins.ruby.ruby.lang.psi.RubyElementType;

/**
 * Tokens that only the Ruby 1.9 lexer produces.
 */
public interface Ruby19TokenTypes {
  /** The -> of a lambda literal. */
  RubyElementType tARROW = new RubyElementType("->", null);
  /** The ** of a double splat argument. */
  RubyElementType tDOUBLE_STAR = new RubyElementType("** of double splat", null);
  /** A character literal such as ?a, which is a one character string in 1.9. */
  RubyElementType tONE_CHARACTER_STRING = new RubyElementType("one character string", null);
  /** The label of a new style hash key, e.g. key: in {key: 1}. */
  RubyElementType tLABEL = new RubyElementType("label", null);
  /**
   * Opening token of a symbols literal, paired with tSYMBOLS_END and enclosing tSYMBOLS_CONTENT.
   */
  RubyElementType tSYMBOLS_BEG = new RubyElementType("symbols begin", null);
  /**
   * Body text between tSYMBOLS_BEG and tSYMBOLS_END.
   */
  RubyElementType tSYMBOLS_CONTENT = new RubyElementType("symbols content", null);
  /**
   * Closing token of the symbols literal opened by tSYMBOLS_BEG.
   */
  RubyElementType tSYMBOLS_END = new RubyElementType("symbols end", null);
}
