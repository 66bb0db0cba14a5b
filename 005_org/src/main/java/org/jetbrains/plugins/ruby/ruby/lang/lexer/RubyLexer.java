/*
 * Picks a scanner once, from the language level given at construction, and delegates all lexing to
 * it. Ruby 1.9 gets its own scanner, and every other level, including the default, gets the 1.8
 * one.
 */
package org.jetbrains.plugins.ruby.ruby.lang.lexer;

import com.intellij.lexer.DelegateLexer;

import org.jetbrains.plugins.ruby.ruby.lang.lexer.ruby19._RubyLexer19;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

/**
 * The Ruby lexer: the scanner of the given language level behind a {@link RubyFlexAdapter}.
 */
public class RubyLexer extends DelegateLexer {
  private final LanguageLevel myLanguageLevel;

  public RubyLexer(final LanguageLevel languageLevel) {
    super(new RubyFlexAdapter(languageLevel == LanguageLevel.RUBY19 ? new _RubyLexer19() : new _RubyLexer18()));
    myLanguageLevel = languageLevel;
  }

  public RubyLexer() {
    this(LanguageLevel.DEFAULT);
  }

  public LanguageLevel getLanguageLevel() {
    return myLanguageLevel;
  }
}
