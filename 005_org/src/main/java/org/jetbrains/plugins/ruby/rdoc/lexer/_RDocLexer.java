package org.jetbrains.plugins.ruby.rdoc.lexer;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.util.text.CharArrayUtil;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.io.Reader;

import org.jetbrains.plugins.ruby.rdoc.RDocTokenTypes;

public class _RDocLexer implements FlexLexer, RDocTokenTypes {

  private static final int BUFFER_SIZE = 16384;
  public static final int AFTER_TYPE_STATE = 4;
  public static final int YYINITIAL = 0;
  public static final int TYPE_STATE = 2;

  /* error codes */
  private static final int ZZ_UNKNOWN_ERROR = 0;
  private static final int ZZ_NO_MATCH = 1;
  private static final int ZZ_PUSHBACK_2BIG = 2;

  private static final char[] EMPTY_CHAR_BUFFER = new char[0];
  private static final int END_OF_FILE = -1;

  /** the input device */
  private static Reader reader = null;


  /**
   * ERROR_MESSAGES[errorCode] is the message for error errorCode.
   */
  private static final String ERROR_MESSAGES[] = {
      "",
      "",
      ""
  };

  /** the current state of the DFA */
  private int currentState;

  /** the current lexical state */
  private int lexicalState = YYINITIAL;

  /** this buffer contains the current text to be matched and is
   the source of the yytext() string */
  private CharSequence buffer = "";

  /** the text position at the last accepting state */
  private int markedPos;

  /** the current text position in the buffer */
  private int currentPos;

  private int lastPos;

  /** the start address of the current token */
  private int tokenStart;

  private int endOfBuffer;

  private boolean atLineStart = true;
  private boolean atEof;
  private boolean eofDone;
  private char[] bufferArray;

  private char peekCharBeforeToken() {
    return charAtOffset(-1);
  }

  // '\uffff' marks a position outside the buffer
  private char charAtOffset(final int i) {
    final int offset = getTokenStart() + i;
    return 0 <= offset && offset < buffer.length()?buffer.charAt(offset):'\uffff';
  }

  private boolean isReturn = true;
  private int nestingDepth = 0;

  private boolean  commentsAllowed = true;

  public void setCommentsAllowed(boolean commentsAllowed) {
    this.commentsAllowed = commentsAllowed;
  }

  /**
   * Creates a new scanner.
   * There is also a java.io.InputStream version of this constructor.
   *
   * @param   _in  the java.io.Reader to read input from.
   */
  public _RDocLexer(Reader _in) {
    reader = _in;
  }

  /**
   * Creates a new scanner.
   * There is also java.io.Reader version of this constructor.
   *
   * @param   _in  the java.io.Inputstream to read input from.
   */
  public _RDocLexer(InputStream _in) {
    this(new InputStreamReader(_in));
  }

  /**
   * Returns the text position at the start of the current token.
   */
  public final int getTokenStart() {
    return tokenStart;
  }

  /**
   * Returns the text position at the end of the current token.
   */
  public final int getTokenEnd() {
    return getTokenStart() + yylength();
  }

  /**
   * Resets the scanner to process the given character sequence.
   *
   * @param buf the new CharSequence to process.
   * @param start position of the first character in {@link CharSequence} to process.
   * @param end position after the last character in {@link CharSequence} to process.
   * @param initialState the encoded lexer {@link #yybegin(int)} state 
   */
  public void reset(CharSequence buf, int start, int end,int initialState) {
    buffer = buf;
    bufferArray = CharArrayUtil.fromSequenceWithoutCopying(buffer);
    tokenStart = markedPos = currentPos = start;
    lastPos = 0;
    atEof = false;
    atLineStart = true;
    endOfBuffer = end;
    yybegin(initialState);
  }

  /**
   * The whole input is held in the buffer, so there is never new input.
   *
   * @return <code>true</code>, always.
   *
   * @exception java.io.IOException  if any I/O-Error occurs
   */
  private boolean refillBuffer() throws java.io.IOException {
    return true;
  }

  /**
   * Returns the current lexical state.
   */
  public final int yystate() {
    return lexicalState;
  }

  /**
   * Enters a new lexical state
   *
   * @param newState the new lexical state
   */
  public final void yybegin(int newState) {
    lexicalState = newState;
  }

  /**
   * Returns the text matched by the current regular expression.
   */
  public final CharSequence yytext() {
    return buffer.subSequence(tokenStart, markedPos);
  }

  /**
   * Returns the character at the given position of the matched text.
   */
  public final char yycharat(int pos) {
    return bufferArray != null?bufferArray[tokenStart+pos]:buffer.charAt(tokenStart+pos);
  }

  /**
   * Returns the length of the matched text region.
   */
  public final int yylength() {
    return markedPos - tokenStart;
  }

  private void fail(int errorCode) {
    String message;
    try {
      message = ERROR_MESSAGES[errorCode];
    }
    catch (ArrayIndexOutOfBoundsException e) {
      message = ERROR_MESSAGES[0];
    }

    throw new Error(message);
  }

  /**
   * Pushes the specified amount of characters back into the input stream.
   *
   * They will be read again by then next call of the scanning method
   *
   * @param number the number of characters to be read again.
   * This number must not be greater than yylength()!
   */
  public void yypushback(int number)  {
    if ( number > yylength() )
      fail(ZZ_PUSHBACK_2BIG);

    markedPos -= number;
  }

  private void markEof() {
    if (!eofDone) {
      eofDone = true;
    }
  }

  // The scanner: the longest of the patterns below at the current position gives the action run by advance().
  private static final int RESWORD_ACTION = -2;
  private static final java.util.Set<String> RESWORDS =
    new java.util.HashSet<String>(java.util.Arrays.asList("nil", "true", "false", "self", "super"));
  private static final String[] URL_PREFIXES = {"http://", "https://", "ftp://", "www.", "mailto:"};
  private int myMatchLength;

  private char charAt(final int offset) {
    return offset < endOfBuffer ? buffer.charAt(offset) : '\uffff';
  }

  private static boolean isIdStart(final char c) {
    return c != '\uffff' && (Character.isLetter(c) || c == '_');
  }

  private static boolean isIdPart(final char c) {
    return c != '\uffff' && (Character.isLetterOrDigit(c) || c == '_');
  }

  private static boolean isBlank(final char c) {
    return c == ' ' || c == '\t' || c == '\f' || c == '\r';
  }

  /** The end of the identifier starting at offset (a trailing ?, ! or = included when withSuffix). */
  private int identifierEnd(int offset, final boolean withSuffix) {
    while (isIdPart(charAt(offset))) offset++;
    if (withSuffix && (charAt(offset) == '?' || charAt(offset) == '!' || charAt(offset) == '=') && charAt(offset + 1) != '=') offset++;
    return offset;
  }

  private int lineEnd(int offset) {
    while (offset < endOfBuffer && charAt(offset) != '\n') offset++;
    return offset;
  }

  private boolean startsWith(final int offset, final String text) {
    if (offset + text.length() > endOfBuffer) return false;
    for (int i = 0; i < text.length(); i++) {
      if (buffer.charAt(offset + i) != text.charAt(i)) return false;
    }
    return true;
  }

  /** The action for the text at tokenStart; its length goes to myMatchLength. */
  private int match() {
    final int start = tokenStart;
    final char c = charAt(start);
    myMatchLength = 1;
    if (c == '\n') {
      return lexicalState == YYINITIAL ? 3 : 10;
    }
    if (isBlank(c)) {
      int end = start;
      while (isBlank(charAt(end))) end++;
      myMatchLength = end - start;
      return 2;
    }
    if (lexicalState == TYPE_STATE) {
      return matchType(start, c);
    }
    if (lexicalState == AFTER_TYPE_STATE) {
      if (isIdStart(c)) {
        myMatchLength = identifierEnd(start, false) - start;
        return 20;
      }
      return 19;
    }
    if (c == '@') {
      if (startsWith(start, "@param") && !isIdPart(charAt(start + 6))) { myMatchLength = 6; return 39; }
      if (startsWith(start, "@return") && !isIdPart(charAt(start + 7))) { myMatchLength = 7; return 40; }
      int from = charAt(start + 1) == '@' ? start + 2 : start + 1;
      if (isIdStart(charAt(from))) { myMatchLength = identifierEnd(from, false) - start; return 24; }
      return 1;
    }
    if (c == '$') {
      if (isIdStart(charAt(start + 1))) { myMatchLength = identifierEnd(start + 1, false) - start; return 25; }
      if (start + 1 < endOfBuffer && "!@&`'+~=/\\,;.<>_*$?:\"".indexOf(charAt(start + 1)) >= 0) { myMatchLength = 2; return 25; }
      return 1;
    }
    if (c == '#') {
      if (charAt(start + 1) == '#') { myMatchLength = lineEnd(start) - start; return 22; }
      return 4;
    }
    if (c == ':') {
      if (charAt(start + 1) == ':') { myMatchLength = 2; return 28; }
      if (isIdStart(charAt(start + 1))) {
        final int end = identifierEnd(start + 1, false);
        if (charAt(end) == ':' && charAt(end + 1) != ':') { myMatchLength = end + 1 - start; return 34; }
        myMatchLength = identifierEnd(start + 1, true) - start;
        return 26;
      }
      return 1;
    }
    if (c == '=' && (start == 0 || charAt(start - 1) == '\n' || charAt(start - 1) == '#')) {
      myMatchLength = lineEnd(start) - start;
      return 8;
    }
    if (c == '-' && startsWith(start, "---")) {
      int end = start;
      while (charAt(end) == '-') end++;
      myMatchLength = end - start;
      return 31;
    }
    if (c == '*' || c == '_' || c == '+') {
      final int close = closing(start, c);
      if (close > 0) {
        myMatchLength = close + 1 - start;
        return c == '*' ? 33 : c == '_' ? 30 : 32;
      }
      if (c != '_') return c == '*' ? 21 : 1;
    }
    if (c == '-') {
      return 21;
    }
    if (c == '\'' || c == '"') {
      int end = start + 1;
      while (end < endOfBuffer && charAt(end) != c && charAt(end) != '\n') end++;
      if (charAt(end) == c) { myMatchLength = end + 1 - start; return 9; }
      return 1;
    }
    if (Character.isDigit(c)) {
      int end = start;
      while (Character.isDigit(charAt(end))) end++;
      if (charAt(end) == '.' && Character.isDigit(charAt(end + 1))) {
        end++;
        while (Character.isDigit(charAt(end))) end++;
        myMatchLength = end - start;
        return 23;
      }
      myMatchLength = end - start;
      return 5;
    }
    for (String prefix : URL_PREFIXES) {
      if (startsWith(start, prefix)) {
        int end = start + prefix.length();
        while (end < endOfBuffer && !Character.isWhitespace(charAt(end))) end++;
        while (end > start + prefix.length() && ".,;:)".indexOf(charAt(end - 1)) >= 0) end--;
        myMatchLength = end - start;
        return 38;
      }
    }
    if (isIdStart(c)) {
      final int end = identifierEnd(start, true);
      final int email = emailEnd(end);
      if (email > 0) { myMatchLength = email - start; return 29; }
      final String word = buffer.subSequence(start, identifierEnd(start, false)).toString();
      if (RESWORDS.contains(word) && !isIdPart(charAt(start + word.length()))) {
        final char before = start == 0 ? '\uffff' : charAt(start - 1);
        if (before == ' ' || before == '\n' || before == '\uffff') {
          markedPos = start + word.length();
          return RESWORD_ACTION;
        }
      }
      myMatchLength = end - start;
      return 6;
    }
    if (c == '.' || c == ',') {
      return 7;
    }
    return 1;
  }

  /** The position of the character closing a *bold*, _italic_ or +code+ word started at start; -1 when none. */
  private int closing(final int start, final char c) {
    int end = start + 1;
    if (end >= endOfBuffer || Character.isWhitespace(charAt(end)) || charAt(end) == c) return -1;
    while (end < endOfBuffer && charAt(end) != c && charAt(end) != '\n') end++;
    return charAt(end) == c && !isIdPart(charAt(end + 1)) ? end : -1;
  }

  /** The end of an e-mail address whose name part ends at nameEnd; -1 when no address is there. */
  private int emailEnd(int nameEnd) {
    while (charAt(nameEnd) == '.' && isIdPart(charAt(nameEnd + 1))) nameEnd = identifierEnd(nameEnd + 1, false);
    if (charAt(nameEnd) != '@' || !isIdPart(charAt(nameEnd + 1))) return -1;
    int end = identifierEnd(nameEnd + 1, false);
    boolean dotted = false;
    while (charAt(end) == '.' && isIdPart(charAt(end + 1))) {
      end = identifierEnd(end + 1, false);
      dotted = true;
    }
    return dotted ? end : -1;
  }

  /** The types after @param / @return: [A, B<C>], (A) and the parameter name. */
  private int matchType(final int start, final char c) {
    switch (c) {
      case '[': return 17;
      case ']': return 18;
      case '<': return 13;
      case '>': return 14;
      case '(': return 15;
      case ')': return 16;
      case ',': return 12;
      case ':':
        if (charAt(start + 1) == ':') { myMatchLength = 2; return 28; }
        return 19;
      default:
        if (isIdStart(c)) {
          myMatchLength = identifierEnd(start, true) - start;
          return 11;
        }
        return 19;
    }
  }

  /**
   * Resumes scanning until the next regular expression is matched,
   * the end of input is encountered or an I/O-Error occurs.
   *
   * @return      the next token
   * @exception   java.io.IOException  if any I/O-Error occurs
   */
  public IElementType advance() throws IOException {
    while (true) {
      tokenStart = markedPos;
      currentPos = markedPos;
      if (tokenStart >= endOfBuffer) {
        atEof = true;
        markEof();
        return null;
      }
      final int zzAction = match();
      if (zzAction == RESWORD_ACTION) {
        return RESWORD;
      }
      markedPos = tokenStart + myMatchLength;
      switch (zzAction) {

        case 24: {
          return VAR;
        }
        case 64: break;
        case 29: {
          return EMAIL;
        }
        case 69: break;
        case 28: {
          return COLON2;
        }
        case 68: break;
        case 27: {
          return MESSAGE;
        }
        case 67: break;
        case 26: {
          final char c = peekCharBeforeToken();
          if (Character.isLetterOrDigit(c) || c == ':') {
            yypushback(yylength() - 1);
            return CHARACTER;
          }
          return SYMBOL;
        }
        case 66: break;
        case 25: {
          return GVAR;
        }
        case 65: break;
        case 23: {
          return FLOAT;
        }
        case 63: break;
        case 22: {
          if (!commentsAllowed) {
            yypushback(yylength() - 1);
            return HASH;
          }
          return LINE_COMMENT;
        }
        case 62: break;
        case 21: {
          final char c = peekCharBeforeToken();
          final char nextChar = charAtOffset(yylength());
          if ((c == '\uffff' || c == '\n' | c == '#') && !Character.isLetter(nextChar)) {
            return LIST;
          } else {
            yypushback(yylength() - 1);
            return CHARACTER;
          }
        }
        case 61: break;
        case 20: {
          yybegin(YYINITIAL);
          return PARAM_NAME;
        }
        case 60: break;
        case 19: {
          yybegin(YYINITIAL);
          return CHARACTER;
        }
        case 59: break;
        case 18: {
          yybegin(isReturn ? YYINITIAL : AFTER_TYPE_STATE);
          return RBRACKET;
        }
        case 58: break;
        case 17: {
          nestingDepth ++;
          return LBRACKET;
        }
        case 57: break;
        case 16: {
        yybegin(isReturn ? YYINITIAL : AFTER_TYPE_STATE); return RPAREN;
      }
        case 56: break;
        case 15: {
        nestingDepth ++;
        return LPAREN;
      }
        case 55: break;
        case 14: {
        nestingDepth --;
        if (nestingDepth == 0) yybegin(isReturn ? YYINITIAL : AFTER_TYPE_STATE);
        return GT;
      }
        case 54: break;
        case 13: {
          nestingDepth ++;
          return LT;
        }
        case 53: break;
        case 12: {
          return COMMA;
        }
        case 52: break;
        case 11: {
        if (nestingDepth > 0) return TYPE;
        else {
            IElementType result = isReturn ? TYPE : PARAM_NAME;
            isReturn = true;
            return result;
        }
      }
        case 51: break;
        case 10: {
          yybegin(YYINITIAL);
          return EOL;
        }
        case 50: break;
        case 9: {
          final char c = peekCharBeforeToken();
          final char i = charAtOffset(0);
          if (Character.isLetterOrDigit(c) && i == '\'') {
            yypushback(yylength() - 1);
            return CHARACTER;
          }
          return STRING;
        }
        case 49: break;
        case 8: {
        final char c = peekCharBeforeToken();
        if (c == '\uffff' || c == '\n' | c == '#') {
          return HEADINGS;
        }
        else {
          yypushback(yylength() - 1);
          return CHARACTER;
        }
      }
        case 48: break;
        case 7: {
          return DELIMITER;
        }
        case 47: break;
        case 6: {
          return CID;
        }
        case 46: break;
        case 5: {
          return INTEGER;
        }
        case 45: break;
        case 4: {
          return HASH;
        }
        case 44: break;
        case 3: {
          return EOL;
        }
        case 43: break;
        case 40: {
          yybegin(TYPE_STATE); isReturn = true; nestingDepth = 0;
          return RETURN;
        }
        case 80: break;
        case 2: {
          return WHITESPACE;
        }
        case 42: break;
        case 39: {
          yybegin(TYPE_STATE); isReturn = false; nestingDepth = 0;
          return PARAM;
        }
        case 79: break;
        case 38: {
          return URL;
        }
        case 78: break;
        case 37: {
          this.markedPos = this.tokenStart + 4;  return RESWORD;
        }
        case 77: break;
        case 36: {
        yypushback(2); char c = peekCharBeforeToken(); return c==' ' || c== '\n' || c=='\uffff'?RESWORD:CHARACTER;
      }
        case 76: break;
        case 35: {
        yypushback(1); char c = peekCharBeforeToken(); return c==' ' || c== '\n' || c=='\uffff'?RESWORD:CHARACTER;
      }
        case 75: break;
        case 34: {
          final char c = peekCharBeforeToken();
          if (Character.isLetterOrDigit(c) || c == ':') {
            yypushback(yylength() - 1);
            return CHARACTER;
          }
          return DIRECTIVE;
        }
        case 74: break;
        case 33: {
          final char c = peekCharBeforeToken();
          if (Character.isLetterOrDigit(c) || c == '*') {
            yypushback(yylength() - 1);
            return CHARACTER;
          }
          return BOLD;
        }
        case 73: break;
        case 32: {
          if (Character.isLetterOrDigit(peekCharBeforeToken())) {
            yypushback(yylength() - 1);
            return CHARACTER;
          }
          return TYPE_WRITER;
        }
        case 72: break;
        case 31: {
          return RULE;
        }
        case 71: break;
        case 30: {
          if (Character.isLetterOrDigit(peekCharBeforeToken())) {
            yypushback(yylength() - 1);
            return CHARACTER;
          }
          return ITALIC;
        }
        case 70: break;
        case 1: {
        return CHARACTER;
      }
        case 41: break;
        default:
          fail(ZZ_NO_MATCH);
      }
    }
  }
}
