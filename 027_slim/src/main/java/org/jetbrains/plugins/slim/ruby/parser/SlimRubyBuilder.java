/*
 * Ruby parser builder for Slim that hides tokens belonging to a less-indented Slim line. Each
 * scope pushes the indent at its start together with its accepted tokens. After a line end, token
 * lookups return null when the current token is indented less than that scope, or equally for an
 * unaccepted Slim injection, which ends Ruby constructs there. Indent tokens not below the scope
 * are skipped. Lookahead results are cached until invalidateNextTokens, error messages get a
 * "[RUBY] " prefix, and a missing '=>' is not reported.
 */
package org.jetbrains.plugins.slim.ruby.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.lang.impl.PsiBuilderImpl;
import com.intellij.openapi.util.Pair;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import com.intellij.util.containers.Stack;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;
import org.jetbrains.plugins.ruby.RBundle;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.ErrorMsg;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilderImpl;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;
import org.jetbrains.plugins.slim.psi.SlimOuterElementType;
import org.jetbrains.plugins.slim.psi.SlimTokenTypes;
import org.jetbrains.plugins.slim.ruby.SlimRubyLexer;

final class SlimRubyBuilder extends RBuilderImpl {
  /**
   * Indent at each open scope's start paired with its accepted tokens; the top of the stack is the
   * innermost scope.
   */
  private final Stack<Pair<Integer, TokenSet>> myIndentsStack = new Stack<>();
  private final SlimRubyLexer myLexer;
  /**
   * Set once an EOL is consumed and reset when a scope starts, so the indentation check only
   * applies on lines after the one where the scope began.
   */
  private boolean slimEolSeen = false;
  private IElementType myLastTokenType;
  private IElementType myNextTokenType;
  private IElementType myNextNotEolTokenType;

  public SlimRubyBuilder(@NotNull PsiBuilder psiBuilder, LanguageLevel languageLevel) {
    super(psiBuilder, languageLevel);
    // Requires the PsiBuilder to be a PsiBuilderImpl driven by SlimRubyLexer, otherwise these
    // casts fail.
    myLexer = (SlimRubyLexer)((PsiBuilderImpl)myBuilder).getLexer();
  }

  @Override
  public void error(@NotNull String error) {
    if (error.equals(ErrorMsg.expected(RubyTokenTypes.tASSOC)))
      return; // a missing '=>' is not reported

    super.error("[RUBY] " + error);
  }

  @Override
  public boolean isAcceptableErrorToken(final IElementType tokenType) {
    // Slim outer elements are accepted as error tokens.
    return tokenType instanceof SlimOuterElementType || super.isAcceptableErrorToken(tokenType);
  }

  @Override
  public void startScope(TokenSet acceptedTokens) {
    super.startScope(acceptedTokens);
    slimEolSeen = false;
    // Records the indent at the scope's first token, for example 4, against which later lines are
    // compared.
    myIndentsStack.push(Pair.create(myLexer.getIndent(getTokenStart()), acceptedTokens));
  }

  @Override
  public void finishScope() {
    super.finishScope();
    myIndentsStack.pop();
  }

  @Override
  public IElementType getTokenType() {
    // The filtered result is cached until invalidateNextTokens; a null result is not cached and is
    // recomputed on every call.
    if (myNextTokenType == null) {
      myNextTokenType = fetchNextTokenType();
      return myNextTokenType;
    }
    else {
      return myNextTokenType;
    }
  }

  @Nullable
  private IElementType fetchNextTokenType() {
    final IElementType tokenType = super.getTokenType();

    if (tokenType == null) return null;
    if (tokenType == SlimTokenTypes.EOL) {
      return tokenType;
    }
    if (tokenType == SlimTokenTypes.INDENT) {
      final int indentLength = getTokenLength();

      assert indentLength > 0 : "indent length cannot be 0";
      // An indent shorter than the innermost scope's, such as 2 against a scope at 4, yields null
      // and ends the scope. Otherwise the indent is consumed and the following token is checked.
      if (!myIndentsStack.isEmpty() && myIndentsStack.peek().first > indentLength) {
        return null;
      }
      super.advanceLexer();
      return fetchNextTokenType();
    }
    if (slimEolSeen && !myIndentsStack.isEmpty()) {
      final Pair<Integer, TokenSet> stackInfo = myIndentsStack.peek();
      final Integer stackIndent = stackInfo.first;
      final TokenSet acceptedTokens = stackInfo.second;

      final int tokenIndent = myLexer.getIndent(getTokenStart());
      // With a scope opened at indent 4, a token at indent 2 after an EOL yields null. At indent
      // 4, only a Slim injection that is not in the accepted set yields null.
      if (stackIndent > tokenIndent || (stackIndent == tokenIndent && tokenType == SlimTokenTypes.SLIM_INJECTION_IN_RUBY && !acceptedTokens.contains(tokenType))) {
        return null;
      }
    }

    return tokenType;
  }

  @Override
  public IElementType getNotEolTokenType() {
    if (myNextNotEolTokenType == null) {
      myNextNotEolTokenType = fetchNextNotEolTokenType();
      return myNextNotEolTokenType;
    }
    else {
      return myNextNotEolTokenType;
    }
  }

  @Nullable
  private IElementType fetchNextNotEolTokenType() {
    // The same filtering as fetchNextTokenType, applied to the lookahead that skips line ends.
    final IElementType tokenType = super.getNotEolTokenType();

    if (tokenType == null) return null;
    if (tokenType == SlimTokenTypes.EOL) {
      return tokenType;
    }
    if (tokenType == SlimTokenTypes.INDENT) {
      final int indentLength = getNotEolTokenLength();

      assert indentLength > 0 : "indent length cannot be 0";
      if (!myIndentsStack.isEmpty() && myIndentsStack.peek().first > indentLength) {
        return null;
      }
      super.advanceLexer();
      return fetchNextNotEolTokenType();
    }
    if (slimEolSeen && !myIndentsStack.isEmpty()) {
      final Pair<Integer, TokenSet> stackInfo = myIndentsStack.peek();
      final Integer stackIndent = stackInfo.first;
      final TokenSet acceptedTokens = stackInfo.second;

      final int tokenIndent = myLexer.getIndent(getTokenStart());
      if (stackIndent > tokenIndent || (stackIndent == tokenIndent && tokenType == SlimTokenTypes.SLIM_INJECTION_IN_RUBY && !acceptedTokens.contains(tokenType))) {
        return null;
      }
    }

    return tokenType;
  }

  @Override
  public void advanceLexer() {
    // Remembers the consumed token so matchIgnoreEOL can tell whether the previous token started
    // control code.
    myLastTokenType = myNextTokenType;
    // Checks the raw token, so the EOL is noted even when the cached type was filtered to null.
    if (super.getTokenType() == SlimTokenTypes.EOL) {
      slimEolSeen = true;
    }

    super.advanceLexer();
  }

  @Override
  public void matchIgnoreEOL(final IElementType token) {
    // 'end' and '}' are only matched when they really are the next token
    if (token == RubyTokenTypes.kEND || token == RubyTokenTypes.tRBRACE) {
      final IElementType tokenType = getNotEolTokenType();
      
      // An 'end' right after a control-code start gets a Slim-specific error but is still matched
      // below.
      if (myLastTokenType == SlimTokenTypes.CONTROL_CODE_START && tokenType == RubyTokenTypes.kEND) {
        error(RBundle.message("parsing.slim.end"));
      }

      // A mismatch returns without calling super, so no missing-token error is reported.
      if (tokenType != token) {
        return;
      }
    }
    super.matchIgnoreEOL(token);
  }

  @Override
  public void invalidateNextTokens() {
    super.invalidateNextTokens();
    // Both cached lookaheads are cleared, so the next queries re-run the indentation filtering.
    myNextTokenType = null;
    myNextNotEolTokenType = null;
  }
}
