/*
 * Adapts the Ruby parser's builder so that HAML indentation, not 'end', closes Ruby blocks. Two
 * kinds of entries share the myScopes stack: the parser's own scopes, pushed in startScope, and
 * block statements, pushed in advanceLexer as their keyword is consumed. Token lookups return null
 * for anything past the innermost scope's end, which the parser takes as the end of that scope's
 * body. matchIgnoreEOL then lets an unwritten 'end' or '}' pass.
 */
package org.jetbrains.plugins.haml.ruby.parser;

import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import java.util.ArrayDeque;
import java.util.Deque;

import org.jetbrains.plugins.haml.psi.HAMLTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils.RBuilderImpl;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

/**
 * Ruby builder over the Ruby view of a HAML template. The HAML text between the Ruby pieces is kept in the tree but
 * not shown to the parser, and a HAML block has no 'end': a scope (a do block, a class, a method, and an if, unless,
 * case, while, until or for statement) ends before the first token of a later line indented no deeper than the line
 * the scope began on; at the same indent an else, elsif, when, rescue or ensure goes on with it.
 */
final class HAMLRubyBuilder extends RBuilderImpl {
  /** Statements that end with 'end' but open no scope of the parser's. */
  private static final TokenSet BLOCK_STATEMENTS = TokenSet.create(RubyTokenTypes.kIF, RubyTokenTypes.kUNLESS, RubyTokenTypes.kCASE,
    RubyTokenTypes.kWHILE, RubyTokenTypes.kUNTIL, RubyTokenTypes.kFOR);
  /**
   * Keywords that keep a scope open at its own indent: outOfScope lets them through, and
   * advanceLexer moves the scope's line to theirs.
   */
  private static final TokenSet CONTINUATIONS = TokenSet.create(RubyTokenTypes.kELSE, RubyTokenTypes.kELSIF, RubyTokenTypes.kWHEN,
    RubyTokenTypes.kRESCUE, RubyTokenTypes.kENSURE);

  /** The open scopes, innermost first. */
  private final Deque<Scope> myScopes = new ArrayDeque<Scope>();

  /**
   * A scope: the start of the line it began on, or of the last line an else, elsif, when, rescue or ensure went on with
   * it; for a block statement's scope, the index of its keyword.
   */
  private static final class Scope {
    /**
     * Moved forward by continuations, so indents and the "own line" test are measured from the
     * latest else or when line.
     */
    int lineStart;
    /**
     * -1 marks a scope opened by startScope; finishScope and innermost tell the two kinds apart by
     * this sign.
     */
    final int keywordIndex;

    Scope(int lineStart, int keywordIndex) {
      this.lineStart = lineStart;
      this.keywordIndex = keywordIndex;
    }
  }

  HAMLRubyBuilder(PsiBuilder psiBuilder, LanguageLevel languageLevel) {
    super(psiBuilder, languageLevel);
    // The builder then skips HAML text like a comment, so the parser never sees it, yet it stays
    // in the tree.
    psiBuilder.enforceCommentTokens(TokenSet.create(HAMLTokenTypes.HAML_INJECTION_IN_RUBY));
  }

  @Override
  public void startScope(TokenSet acceptedTokens) {
    super.startScope(acceptedTokens);
    myScopes.push(new Scope(lineStart(getTokenStart()), -1));
  }

  @Override
  public void finishScope() {
    super.finishScope();
    // Pops down to and including the parser's own scope, closing any block statements still open
    // above it; an empty stack simply stops the loop.
    while (!myScopes.isEmpty() && myScopes.pop().keywordIndex >= 0) {
      // block statements left open inside the parser's scope end with it
    }
  }

  /** A block statement's keyword opens its scope; an else or the like on a line of its own carries the scope on. */
  @Override
  public void advanceLexer() {
    final IElementType type = myBuilder.getTokenType();
    final int line = lineStart(myBuilder.getCurrentOffset());
    if (BLOCK_STATEMENTS.contains(type)) {
      // The raw index lets innermost drop this entry if the parser rolls back to or before the
      // keyword, which then pushes it again.
      myScopes.push(new Scope(line, myBuilder.rawTokenIndex()));
    }
    else if (CONTINUATIONS.contains(type) && innermost() != null && line > innermost().lineStart) {
      innermost().lineStart = line;
    }
    super.advanceLexer();
  }

  /** Line ends before a line that closes the scope are left to the statements around the scope. */
  @Override
  public IElementType getTokenType() {
    final IElementType type = super.getTokenType();
    // A line end is hidden when the next real token is outside the scope, or when the input ends
    // with a scope still open, so the parser closes the scope before it; with no scope open, it
    // always shows.
    if (type == RubyTokenTypes.tEOL) return getNotEolTokenType() != null || innermost() == null ? type : null;
    return type == null || !outOfScope(type, getTokenStart()) ? type : null;
  }

  @Override
  public IElementType getNotEolTokenType() {
    // Looks ahead on the raw builder and rolls back, so no tokens are consumed; HAML text is
    // skipped here as a comment too.
    final PsiBuilder.Marker marker = myBuilder.mark();
    while (myBuilder.getTokenType() == RubyTokenTypes.tEOL) {
      myBuilder.advanceLexer();
    }
    final IElementType type = myBuilder.getTokenType();
    final int start = myBuilder.getCurrentOffset();
    marker.rollbackTo();
    // Only the first non-EOL token's position counts, so blank lines and HAML-only lines never end
    // a scope.
    return type == null || !outOfScope(type, start) ? type : null;
  }

  /**
   * A scope's 'end' or '}' is matched where it is written; where the HAML indentation closed the scope none is asked for.
   * A block statement's scope ends with its 'end'.
   */
  @Override
  public void matchIgnoreEOL(IElementType token) {
    // Decided while a block statement's scope is still open, so an 'end' past that scope's
    // indentation counts as unwritten.
    final boolean written = getNotEolTokenType() == token;
    if (token == RubyTokenTypes.kEND) {
      final Scope scope = innermost();
      // An 'end', written or not, closes the innermost block statement; a parser scope is left for
      // finishScope.
      if (scope != null && scope.keywordIndex >= 0) myScopes.pop();
    }
    // An unwritten 'end' or '}' is passed over without an error; every other token goes to the
    // parser's usual match.
    if (written || token != RubyTokenTypes.kEND && token != RubyTokenTypes.tRBRACE) super.matchIgnoreEOL(token);
  }

  /** The innermost open scope; block statements' scopes that a rollback went back over are dropped. */
  private Scope innermost() {
    // An index at or past the current raw position means the builder was rolled back over the
    // keyword; parser scopes, at -1, are never dropped here.
    while (!myScopes.isEmpty() && myScopes.peek().keywordIndex >= myBuilder.rawTokenIndex()) {
      myScopes.pop();
    }
    return myScopes.peek();
  }

  private boolean outOfScope(IElementType type, int offset) {
    final Scope scope = innermost();
    if (scope == null) return false;
    final int line = lineStart(offset);
    if (line <= scope.lineStart) return false;
    // With the scope at indent 2, a line at indent 4 stays in, an else at indent 2 goes on, and an
    // identifier at indent 2 or anything at indent 0 ends it. A tab and a space each count as one.
    return indent(line) < indent(scope.lineStart) || indent(line) == indent(scope.lineStart) && !CONTINUATIONS.contains(type);
  }

  private int lineStart(int offset) {
    final CharSequence text = myBuilder.getOriginalText();
    int i = Math.min(offset, text.length());
    while (i > 0 && text.charAt(i - 1) != '\n' && text.charAt(i - 1) != '\r') i--;
    // For 'a\n  b', offset 4 gives 2, the index just after the line break; offset 0 gives 0, and
    // offsets past the text are clamped first.
    return i;
  }

  private int indent(int lineStart) {
    final CharSequence text = myBuilder.getOriginalText();
    int i = lineStart;
    while (i < text.length() && (text.charAt(i) == ' ' || text.charAt(i) == '\t')) i++;
    // For '  b' from 0 this is 2; a line of nothing but blanks counts all of them.
    return i - lineStart;
  }
}
