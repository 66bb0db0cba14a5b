/*
 * Tokenizes function prototype text into FunToken types, one token for each call to advance. start
 * sets the range and reads the first token. After that, getTokenType, getTokenStart and
 * getTokenEnd describe the current token until the next advance, and a null type marks the end of
 * the range. The state given to start is stored and returned but never changes how text is
 * tokenized.
 */
package com.intellij.sql.dialects.functions;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.tree.IElementType;

/**
 * Splits a function prototype into tokens: punctuation, "...", identifiers, comments (between slash-star and star-slash)
 * and syntax words (any other run of characters; a leading backslash escapes one).
 */
public class FunctionLexer extends LexerBase {
  /**
   * These characters each become a one-character token, and they also end a syntax word.
   */
  private static final String PUNCTUATION = "()[]{},:|/";

  private CharSequence myBuffer = "";
  private int myEnd;
  private int myState;
  private int myTokenStart;
  private int myTokenEnd;
  private IElementType myTokenType;

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
    myState = initialState;
    myTokenEnd = startOffset;
    advance();
  }

  @Override
  public void advance() {
    myTokenStart = myTokenEnd;
    if (myTokenStart >= myEnd) {
      myTokenType = null;
      return;
    }
    int i = myTokenStart;
    char c = myBuffer.charAt(i);
    if (Character.isWhitespace(c)) {
      while (i < myEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
      myTokenType = FunToken.WHITE_SPACE;
    }
    else if (c == '/' && i + 1 < myEnd && myBuffer.charAt(i + 1) == '*') {
      i += 2;
      while (i < myEnd && !(myBuffer.charAt(i - 1) == '*' && myBuffer.charAt(i) == '/' && i >= myTokenStart + 3)) i++;
      i = Math.min(i + 1, myEnd);
      myTokenType = FunToken.COMMENT;
    }
    else if (c == '.' && i + 2 < myEnd && myBuffer.charAt(i + 1) == '.' && myBuffer.charAt(i + 2) == '.') {
      i += 3;
      myTokenType = FunToken.ELLIPSIS;
    }
    else if (PUNCTUATION.indexOf(c) >= 0) {
      i++;
      myTokenType = punctuation(c);
    }
    else if (Character.isJavaIdentifierStart(c)) {
      while (i < myEnd && Character.isJavaIdentifierPart(myBuffer.charAt(i))) i++;
      myTokenType = FunToken.IDENT;
    }
    else {
      // A backslash also takes the next character, so "\(" lexes as one SYNTAX token of two
      // characters instead of a paren.
      if (c == '\\') i++;
      do {
        i++;
      }
      while (i < myEnd && !Character.isWhitespace(myBuffer.charAt(i)) && PUNCTUATION.indexOf(myBuffer.charAt(i)) < 0);
      myTokenType = FunToken.SYNTAX;
    }
    // The clamp matters when a backslash is the last character, because the extra step there goes
    // past myEnd.
    myTokenEnd = Math.min(i, myEnd);
  }

  private static IElementType punctuation(char c) {
    switch (c) {
      case '(': return FunToken.LEFT_PAREN;
      case ')': return FunToken.RIGHT_PAREN;
      case '[': return FunToken.LEFT_BRACKET;
      case ']': return FunToken.RIGHT_BRACKET;
      case '{': return FunToken.LEFT_BRACE;
      case '}': return FunToken.RIGHT_BRACE;
      case ',': return FunToken.COMMA;
      case ':': return FunToken.COLON;
      case '|': return FunToken.BAR;
      // Only '/' can reach the default, because the caller checks PUNCTUATION first.
      default: return FunToken.SLASH;
    }
  }

  @Override
  public int getState() {
    return myState;
  }

  @Override
  public IElementType getTokenType() {
    return myTokenType;
  }

  @Override
  public int getTokenStart() {
    return myTokenStart;
  }

  @Override
  public int getTokenEnd() {
    return myTokenEnd;
  }

  @Override
  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  @Override
  public int getBufferEnd() {
    return myEnd;
  }
}
