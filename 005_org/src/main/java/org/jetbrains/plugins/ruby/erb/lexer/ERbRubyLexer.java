/*
 * Wraps the merging lexer with ERbLexer as the template lexer, RUBY_CODE as the part to lex as
 * Ruby and OUTER_ELEMENT for the rest. Adjacent outer tokens are merged, so text and delimiters
 * between two code parts come out as one token.
 */
package org.jetbrains.plugins.ruby.erb.lexer;

import com.intellij.lexer.MergingLexerAdapter;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.plugins.ruby.erb.psi.ERbTokenTypes;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

/** The Ruby view's lexer of an ERb template: its tags' code as Ruby tokens, the text between them as one outer token. */
public class ERbRubyLexer extends MergingLexerAdapter {
  public ERbRubyLexer(boolean inHighlightingMode, LanguageLevel languageLevel) {
    super(new AbstractErbRubyLexer(inHighlightingMode, new ERbLexer(), languageLevel, ERbTokenTypes.RUBY_CODE, ERbTokenTypes.OUTER_ELEMENT) {
    }, TokenSet.create(ERbTokenTypes.OUTER_ELEMENT));
  }
}
