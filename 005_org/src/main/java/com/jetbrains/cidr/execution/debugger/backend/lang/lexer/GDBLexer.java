/*
 * Tokenizes a command line in one pass with no lexer state: start records the range and reads the
 * first token, and each advance reads the next one from the previous token's end. The token kind
 * comes from the first character, and then a loop takes the longest run of that kind. The token
 * type is null once the range is used up.
 */
package com.jetbrains.cidr.execution.debugger.backend.lang.lexer;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.tree.IElementType;
import com.jetbrains.cidr.execution.debugger.backend.lang.GDBTokenType;

/**
 * Splits a debugger command line into blanks, identifiers (letters, digits, '_' and '-', not starting with a
 * digit or '-', e.g. "print-object"), quoted strings ('"' or '\'', '\\' escapes the next character, an
 * unclosed string runs to the end) and runs of any other characters.
 */
public class GDBLexer extends LexerBase {
  /**
   * The text is kept, not copied, and is read only between the start offset and myEnd.
   */
  private CharSequence myBuffer;
  private int myEnd;
  private int myTokenStart;
  private int myTokenEnd;
  private IElementType myTokenType;

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myEnd = endOffset;
    // Setting the end to the start offset lets advance begin the first token exactly at
    // startOffset.
    myTokenEnd = startOffset;
    advance();
  }

  /**
   * Always 0 because no token depends on earlier ones, so the value passed to start as
   * initialState is ignored.
   */
  @Override
  public int getState() {
    return 0;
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
  public void advance() {
    myTokenStart = myTokenEnd;
    // The end of the range is signalled to callers by a null token type.
    if (myTokenStart >= myEnd) {
      myTokenType = null;
      return;
    }
    int i = myTokenStart;
    final char c = myBuffer.charAt(i);
    if (Character.isWhitespace(c)) {
      while (i < myEnd && Character.isWhitespace(myBuffer.charAt(i))) i++;
      myTokenType = GDBTokenType.WHITE_SPACE;
    }
    else if (c == '"' || c == '\'') {
      i++;
      while (i < myEnd && myBuffer.charAt(i) != c) {
        // A backslash skips the following character, so an escaped quote does not close the
        // string. When the backslash is the last character, i goes one past myEnd and the loop
        // stops.
        if (myBuffer.charAt(i) == '\\') i++;
        i++;
      }
      // Takes the closing quote and clamps overruns: for the unclosed text 'a the loop stops at 2,
      // and min(3, 2) gives 2, so the token covers everything to the end.
      i = Math.min(i + 1, myEnd);
      myTokenType = GDBTokenType.QUOTED_STRING;
    }
    else if (isIdentifierStart(c)) {
      while (i < myEnd && isIdentifierPart(myBuffer.charAt(i))) i++;
      myTokenType = GDBTokenType.IDENTIFIER;
    }
    else {
      while (i < myEnd && isOther(myBuffer.charAt(i))) i++;
      myTokenType = GDBTokenType.OTHER;
    }
    myTokenEnd = i;
  }

  private static boolean isIdentifierStart(char c) {
    return Character.isLetter(c) || c == '_';
  }

  private static boolean isIdentifierPart(char c) {
    return Character.isLetterOrDigit(c) || c == '_' || c == '-';
  }

  private static boolean isOther(char c) {
    // Digits count as "other" but letters do not, so "$1" is one token, while "1x" gives OTHER "1"
    // followed by IDENTIFIER "x".
    return !Character.isWhitespace(c) && c != '"' && c != '\'' && !isIdentifierStart(c);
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
