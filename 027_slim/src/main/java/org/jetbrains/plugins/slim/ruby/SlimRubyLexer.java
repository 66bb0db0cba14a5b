/*
 * Lexes Ruby in Slim by wrapping the indent-tracking delegate and merging consecutive
 * Slim-injection tokens into one. It also forwards the delegate's recorded indents, so callers can
 * look up indentation by offset.
 */
package org.jetbrains.plugins.slim.ruby;

import com.intellij.lexer.MergingLexerAdapter;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.List;

import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.jetbrains.plugins.slim.IndentInfo;
import org.jetbrains.plugins.slim.psi.SlimTokenTypes;

public final class SlimRubyLexer extends MergingLexerAdapter {

  private static final TokenSet TOKENS_TO_MERGE = TokenSet.create(SlimTokenTypes.SLIM_INJECTION_IN_RUBY);

  private final _SlimRubyLexer my_HAMLRubyLexer;

  public SlimRubyLexer(boolean inHighlightingMode, LanguageLevel languageLevel) {
    super(new _SlimRubyLexer(inHighlightingMode, languageLevel), TOKENS_TO_MERGE);
    // Keeps the delegate under its own type so indent queries are forwarded without casting each
    // time.
    my_HAMLRubyLexer = (_SlimRubyLexer) getDelegate();
  }

  public int getIndent(final int position) {
    return my_HAMLRubyLexer.getIndent(position);
  }

  public List<IndentInfo> getIndents() {
    return my_HAMLRubyLexer.getIndents();
  }
}
