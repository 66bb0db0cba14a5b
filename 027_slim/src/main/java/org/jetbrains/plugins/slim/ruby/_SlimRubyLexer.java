/*
 * Splits Slim source into Ruby code and Slim injections through the ERB-style base lexer running
 * over a SlimLexer. Slim indent, control-code-start and line-end tokens pass through unchanged.
 * While advancing, it records an IndentInfo for each indent token (its length and start) and a
 * zero-indent entry at each line end. start clears this list, restore trims it to entries before
 * the restored offset, and getState reports the last recorded indent.
 */
package org.jetbrains.plugins.slim.ruby;

import com.intellij.lexer.LexerPosition;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.plugins.ruby.erb.lexer.AbstractErbRubyLexer;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.jetbrains.plugins.slim.IndentInfo;
import org.jetbrains.plugins.slim.lexer.SlimLexer;
import org.jetbrains.plugins.slim.psi.SlimTokenTypes;

final class _SlimRubyLexer extends AbstractErbRubyLexer {
  private static final TokenSet TOKENS = TokenSet.create(
    SlimTokenTypes.INDENT,
    SlimTokenTypes.CONTROL_CODE_START,
    SlimTokenTypes.EOL
  );

  public _SlimRubyLexer(boolean inHighlightingMode, LanguageLevel languageLevel) {
    super(inHighlightingMode, new SlimLexer(), languageLevel, SlimTokenTypes.RUBY_CODE, SlimTokenTypes.SLIM_INJECTION_IN_RUBY);
  }

  private List<IndentInfo> myIndents = new ArrayList<>();

  @Override
  public IElementType getTokenType() {
    final IElementType tokenType = myOtherLexer.getTokenType();

    // These structural tokens are reported as themselves instead of being mapped to the base
    // lexer's Ruby or injection types.
    if (TOKENS.contains(tokenType)) return tokenType;

    return super.getTokenType();
  }

  @Override
  public void advance() {
    IElementType tokenType = myOtherLexer.getTokenType();

    if (tokenType == SlimTokenTypes.INDENT) {
      final int tokenStart = myOtherLexer.getTokenStart();
      final int tokenEnd = myOtherLexer.getTokenEnd();

      // Recorded before advancing, while myOtherLexer still sits on the token; an indent spanning
      // offsets 10 to 14 gives IndentInfo(4, 10).
      myIndents.add(new IndentInfo(tokenEnd - tokenStart, tokenStart));
    }

    if (tokenType == SlimTokenTypes.EOL) {
      // A line end resets the indent to zero from its start offset.
      myIndents.add(new IndentInfo(0, myOtherLexer.getTokenStart()));
    }

    super.advance();
  }

  @Override
  public void start(final CharSequence buffer, final int startOffset, final int endOffset, final int initialState) {
    super.start(buffer, startOffset, endOffset, initialState);
    // Cleared after super.start so indents from an earlier buffer are not kept.
    myIndents.clear();
  }

  @Override
  public void restore(final LexerPosition position) {
    super.restore(position);

    final ArrayList<IndentInfo> newIndents = new ArrayList<>();
    for (IndentInfo indentInfo : myIndents) {
      // Entries at or past the restored offset are dropped; lexing onward from there records them
      // again.
      if (indentInfo.getPosition() < position.getOffset()) {
        newIndents.add(indentInfo);
      }
    }
    myIndents = newIndents;
  }

  @Override
  public int getState() {
    // Falls back to the base state until an indent has been recorded.
    return myIndents.isEmpty() ? super.getState() : myIndents.get(myIndents.size() - 1).getIndent();
  }

  public int getIndent(final int position) {
    return IndentInfo.getIndent(myIndents, position);
  }

  public List<IndentInfo> getIndents() {
    return myIndents;
  }
}
