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
 * not shown to the parser, and a HAML block has no 'end': a scope (a do block, a class, a method) ends before the
 * first token of a later line indented no deeper than the line the scope began on.
 */
final class HAMLRubyBuilder extends RBuilderImpl {
  /** The start offsets of the lines the open scopes began on. */
  private final Deque<Integer> myScopeLines = new ArrayDeque<Integer>();

  HAMLRubyBuilder(PsiBuilder psiBuilder, LanguageLevel languageLevel) {
    super(psiBuilder, languageLevel);
    psiBuilder.enforceCommentTokens(TokenSet.create(HAMLTokenTypes.HAML_INJECTION_IN_RUBY));
  }

  @Override
  public void startScope(TokenSet acceptedTokens) {
    super.startScope(acceptedTokens);
    myScopeLines.push(lineStart(getTokenStart()));
  }

  @Override
  public void finishScope() {
    super.finishScope();
    myScopeLines.pop();
  }

  /** Line ends before a line that closes the scope are left to the statements around the scope. */
  @Override
  public IElementType getTokenType() {
    final IElementType type = super.getTokenType();
    if (type == RubyTokenTypes.tEOL) return myScopeLines.isEmpty() || getNotEolTokenType() != null ? type : null;
    return type == null || !outOfScope(getTokenStart()) ? type : null;
  }

  @Override
  public IElementType getNotEolTokenType() {
    final PsiBuilder.Marker marker = myBuilder.mark();
    while (myBuilder.getTokenType() == RubyTokenTypes.tEOL) {
      myBuilder.advanceLexer();
    }
    final IElementType type = myBuilder.getTokenType();
    final int start = myBuilder.getCurrentOffset();
    marker.rollbackTo();
    return type == null || !outOfScope(start) ? type : null;
  }

  /** A scope's 'end' or '}' is matched where it is written; where the HAML indentation closed the scope none is asked for. */
  @Override
  public void matchIgnoreEOL(IElementType token) {
    if ((token == RubyTokenTypes.kEND || token == RubyTokenTypes.tRBRACE) && getNotEolTokenType() != token) return;
    super.matchIgnoreEOL(token);
  }

  private boolean outOfScope(int offset) {
    if (myScopeLines.isEmpty()) return false;
    final int scopeLine = myScopeLines.peek();
    final int line = lineStart(offset);
    return line > scopeLine && indent(line) <= indent(scopeLine);
  }

  private int lineStart(int offset) {
    final CharSequence text = myBuilder.getOriginalText();
    int i = Math.min(offset, text.length());
    while (i > 0 && text.charAt(i - 1) != '\n' && text.charAt(i - 1) != '\r') i--;
    return i;
  }

  private int indent(int lineStart) {
    final CharSequence text = myBuilder.getOriginalText();
    int i = lineStart;
    while (i < text.length() && (text.charAt(i) == ' ' || text.charAt(i) == '\t')) i++;
    return i - lineStart;
  }
}
