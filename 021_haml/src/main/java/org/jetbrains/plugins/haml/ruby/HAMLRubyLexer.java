/*
 * Stacks three lexers. HAMLLexer underneath finds the Ruby pieces, the inner Ruby lexer turns them
 * into Ruby tokens, and the merging adapter on top joins runs of HAML text into one token.
 */
package org.jetbrains.plugins.haml.ruby;

import com.intellij.lexer.MergingLexerAdapter;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.jetbrains.plugins.haml.lexer.HAMLLexer;
import org.jetbrains.plugins.haml.psi.HAMLTokenTypes;
import org.jetbrains.plugins.ruby.erb.lexer.AbstractErbRubyLexer;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

/**
 * Ruby view of a HAML template: the Ruby code of the template is split into Ruby tokens, the HAML between comes
 * out as HAML_INJECTION_IN_RUBY (runs of it merged into one token), and each line break of the template and each
 * start of Ruby output, control code or interpolation as a Ruby line end, so the code of separate HAML lines, and the
 * attributes and output of one tag, make separate Ruby statements.
 */
public class HAMLRubyLexer extends MergingLexerAdapter {
  private static final TokenSet STATEMENT_ENDS = TokenSet.create(HAMLTokenTypes.EOL, HAMLTokenTypes.OUTPUT_START,
    HAMLTokenTypes.CONTROL_CODE_START, HAMLTokenTypes.INTERPOLATION_START);
  /**
   * Only HAML text is merged; tEOL tokens are never joined, so two line breaks in a row stay two
   * statement ends.
   */
  private static final TokenSet TOKENS_TO_MERGE = TokenSet.create(HAMLTokenTypes.HAML_INJECTION_IN_RUBY);

  public HAMLRubyLexer(boolean inHighlightingMode, LanguageLevel languageLevel) {
    super(new _HAMLRubyLexer(inHighlightingMode, languageLevel), TOKENS_TO_MERGE);
  }

  private static final class _HAMLRubyLexer extends AbstractErbRubyLexer {
    _HAMLRubyLexer(boolean inHighlightingMode, LanguageLevel languageLevel) {
      // HAMLLexer is the outer lexer, RUBY_CODE marks the text to relex as Ruby, and
      // HAML_INJECTION_IN_RUBY is what the rest becomes.
      super(inHighlightingMode, new HAMLLexer(), languageLevel, HAMLTokenTypes.RUBY_CODE, HAMLTokenTypes.HAML_INJECTION_IN_RUBY);
    }

    @Override
    public IElementType getTokenType() {
      // The HAML lexer's current token decides: whenever it is one of STATEMENT_ENDS, the type is
      // tEOL in place of whatever the base lexer would report.
      if (STATEMENT_ENDS.contains(myOtherLexer.getTokenType())) return RubyTokenTypes.tEOL;
      return super.getTokenType();
    }
  }
}
