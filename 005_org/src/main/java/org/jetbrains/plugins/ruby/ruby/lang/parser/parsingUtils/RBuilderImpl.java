/*
 * Implements RBuilder by forwarding to a PsiBuilder, adding a little state of its own. Token tests
 * read through getTokenType or getNotEolTokenType, and moves made by advanceLexer call
 * invalidateNextTokens afterwards, so a subclass can change what the grammar sees by overriding
 * these. The mutable state is the do-block flag, a stack of scope token sets, and a count of
 * markers made, which printDebugStats reports.
 */
package org.jetbrains.plugins.ruby.ruby.lang.parser.parsingUtils;

import com.intellij.lang.ASTNode;
import com.intellij.lang.PsiBuilder;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;
import org.jetbrains.annotations.NotNull;
import org.jetbrains.plugins.ruby.ruby.lang.lexer.RubyTokenTypes;
import org.jetbrains.plugins.ruby.ruby.sdk.LanguageLevel;

import java.util.Stack;

/**
 * RBuilder over the host's PsiBuilder. Subclasses (template languages) may end a scope early by
 * answering null from getTokenType / getNotEolTokenType; every test here goes through those two.
 */
public class RBuilderImpl implements RBuilder, RubyTokenTypes {
  protected final PsiBuilder myBuilder;
  private final LanguageLevel myLanguageLevel;
  /**
   * Pushed by startScope and popped by finishScope; within this class its size is read only by
   * printDebugStats.
   */
  private final Stack<TokenSet> myScopes = new Stack<TokenSet>();
  /**
   * Starts true, so do-block calls are accepted until the grammar turns the flag off.
   */
  private boolean myAcceptDoBlockCall = true;
  /**
   * Counts markers made through mark only; the raw marker in getNotEolTokenLength is not counted.
   */
  private int myMarkersCount;

  public RBuilderImpl(@NotNull final PsiBuilder builder, final LanguageLevel languageLevel) {
    myBuilder = builder;
    myLanguageLevel = languageLevel;
  }

  @NotNull
  public RMarker mark() {
    return mark(false);
  }

  @NotNull
  public RMarker mark(final boolean passEOLs) {
    // Skipping first makes the node start at the first real token rather than at a line break.
    if (passEOLs) {
      passEOLs();
    }
    myMarkersCount++;
    return new RMarkerImpl(this, myBuilder.mark());
  }

  public IElementType getTokenType() {
    return myBuilder.getTokenType();
  }

  /** The first token that is not a line break, looked up without moving. */
  public IElementType getNotEolTokenType() {
    int i = 0;
    // lookAhead never moves the builder; for the tokens EOL EOL def, i runs 0, 1, 2 and def is
    // returned, and a null at the end also stops the loop.
    IElementType type = myBuilder.lookAhead(0);
    while (type == tEOL) {
      type = myBuilder.lookAhead(++i);
    }
    return type;
  }

  public int getTokenStart() {
    return myBuilder.getCurrentOffset();
  }

  public int getTokenLength() {
    final String text = myBuilder.getTokenText();
    // At the end of input the text is null and the length is 0.
    return text == null ? 0 : text.length();
  }

  public int getNotEolTokenLength() {
    // The raw marker lets the method step past line breaks to measure the next token, then roll
    // back so the caller's position is unchanged.
    final PsiBuilder.Marker marker = myBuilder.mark();
    while (myBuilder.getTokenType() == tEOL) {
      myBuilder.advanceLexer();
    }
    final int length = getTokenLength();
    marker.rollbackTo();
    return length;
  }

  public String getTokenText() {
    return myBuilder.getTokenText();
  }

  public boolean compare(final IElementType type) {
    final IElementType current = getTokenType();
    // The null test makes compare(null) false at the end of input instead of true.
    return current != null && current == type;
  }

  public boolean compare(final TokenSet types) {
    final IElementType current = getTokenType();
    return current != null && types.contains(current);
  }

  public boolean compareIgnoreEOL(final IElementType type) {
    final IElementType current = getNotEolTokenType();
    return current != null && current == type;
  }

  public boolean compareIgnoreEOL(final TokenSet types) {
    final IElementType current = getNotEolTokenType();
    return current != null && types.contains(current);
  }

  public boolean compareAndEat(final IElementType type) {
    if (compare(type)) {
      advanceLexer();
      return true;
    }
    return false;
  }

  public boolean compareAndEat(final TokenSet types) {
    if (compare(types)) {
      advanceLexer();
      return true;
    }
    return false;
  }

  public void match(final IElementType type) {
    if (!compareAndEat(type)) {
      // On a mismatch nothing is eaten; the error sits at the current token and parsing goes on
      // from there.
      error(ErrorMsg.expected(type));
    }
  }

  public void match(final TokenSet types) {
    if (!compareAndEat(types)) {
      final IElementType[] all = types.getTypes();
      // The message names only the set's first type; an empty set gives the generic expression
      // message.
      error(all.length > 0 ? ErrorMsg.expected(all[0]) : ErrorMsg.EXPRESSION_EXPECTED_MESSAGE);
    }
  }

  public void matchIgnoreEOL(final IElementType type) {
    // The test only peeks, so on a miss the line breaks stay uneaten and the position is
    // unchanged.
    if (compareIgnoreEOL(type)) {
      passEOLs();
      advanceLexer();
    }
    else {
      error(ErrorMsg.expected(type));
    }
  }

  public void passEOLs() {
    while (compare(tEOL)) {
      advanceLexer();
    }
  }

  public void advanceLexer() {
    myBuilder.advanceLexer();
    invalidateNextTokens();
  }

  /** Drops what was read ahead; called after every move of the underlying builder. */
  public void invalidateNextTokens() {
  }

  public boolean eof() {
    return getTokenType() == null;
  }

  public void error(@NotNull final String message) {
    myBuilder.error(message);
  }

  @NotNull
  public IElementType parseSingleToken(final TokenSet types, final IElementType elementType) {
    // The node is completed even on a mismatch, then holding no token, so the caller always gets
    // elementType back.
    final RMarker marker = mark();
    match(types);
    marker.done(elementType);
    return elementType;
  }

  @NotNull
  public IElementType parseSingleToken(final IElementType type, final IElementType elementType) {
    final RMarker marker = mark();
    match(type);
    marker.done(elementType);
    return elementType;
  }

  public void startScope(final TokenSet acceptedTokens) {
    myScopes.push(acceptedTokens);
  }

  public void finishScope() {
    // Stack.pop throws EmptyStackException when no scope is open, so each finishScope must pair
    // with an earlier startScope.
    myScopes.pop();
  }

  public boolean isAcceptDoBlockCall() {
    return myAcceptDoBlockCall;
  }

  public void setAcceptDoBlockCall(final boolean accept) {
    myAcceptDoBlockCall = accept;
  }

  public boolean isRuby19enabled() {
    // Only RUBY19 itself counts; every other level gives false.
    return myLanguageLevel == LanguageLevel.RUBY19;
  }

  /** Any real token may be eaten into an error element. */
  public boolean isAcceptableErrorToken(final IElementType tokenType) {
    // Null is the end of input, which has no token to eat.
    return tokenType != null;
  }

  public ASTNode getTreeBuilt() {
    return myBuilder.getTreeBuilt();
  }

  public boolean isDEBUG() {
    return false;
  }

  public void printDebugStats() {
    System.out.println("markers: " + myMarkersCount + ", scopes left open: " + myScopes.size());
  }
}
