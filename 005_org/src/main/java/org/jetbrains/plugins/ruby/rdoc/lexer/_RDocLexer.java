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

  /**
   * Maps a lexical state to the start state of the DFA
   */
  private static final int[] STATE_TO_START_STATE = { 0, 0, 1, 1, 2, 2 };

  /**
   * Translates characters to character classes
   */
  private static final String PACKED_CHAR_MAP = "";
  private static final char[] CHAR_CLASS_MAP = buildCharMap(PACKED_CHAR_MAP);

  /**
   * Translates a DFA state to the action to perform
   */
  private static final int ACTION_TABLE[] = buildActionTable();
  private static final String PACKED_ACTIONS = "";
  private static int[] buildActionTable() {
    final int[] ACTION_TABLE = new int[218];
    unpackActions(PACKED_ACTIONS, 0, ACTION_TABLE);
    return ACTION_TABLE;
  }
  private static int unpackActions(String input, int offset, int[] actions) {
    int i = 0;
    int j = offset;
    int length = input.length();
    while (i < length) {
      int count = input.charAt(i++);
      char value = input.charAt(i++);
      do {
        actions[j++] = value;
      }while (--count > 0);
    }
    return j;
  }

  /**
   * Translates a state to a row index in the transition table
   */
  private static final int ROW_MAP[] = buildRowMap();
  private static final String PACKED_ROW_MAP = "";
  private static int[] buildRowMap() {
    final int[] ROW_MAP = new int[218];
    unpackRowMap(PACKED_ROW_MAP, 0, ROW_MAP);
    return ROW_MAP;
  }
  private static int unpackRowMap(String packed, int offset, int[] rowMap) {
    int i = 0;
    int j = offset;
    int length = packed.length();
    while (i < length) {
      int rowMapHigh = packed.charAt(i++);

      int rowMapLow = packed.charAt(i++);
      rowMap[j++] = (rowMapHigh << 16) | rowMapLow;
    };
    return j;
  }

  /**
   * The transition table of the DFA
   */
  private static final int TRANSITION_TABLE[] = buildTransitions();
  private static final String PACKED_TRANSITIONS = "";
  private static int[] buildTransitions() {
    final int[] tmp = new int[11868];
    unpackTransitions(PACKED_TRANSITIONS, 0, tmp);
    return tmp;
  }
  private static int unpackTransitions(String input, int offset, int[] transitions) {
    int i = 0;
    int j = offset;
    int length = input.length();
    while (i < length) {
      int count = input.charAt(i++);
      int value  = input.charAt(i++);
      value--;
      do {
        transitions[j++] = value;
      }while (--count > 0);
    }
    return j;
  }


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

  /**
   * ATTRIBUTE_TABLE[aState] contains the attributes of state <code>aState</code>
   */
  private static final int ATTRIBUTE_TABLE[] = buildAttributes();
  private static final String PACKED_ATTRIBUTES = "";
  private static int[] buildAttributes() {
    final int[] ATTRIBUTE = new int[218];
    unpackAttributes(PACKED_ATTRIBUTES, 0, ATTRIBUTE);
    return ATTRIBUTE;
  }
  private static int unpackAttributes(String packed, int offset,
                                      int[] attributes) {
    int i = 0;
    int j = offset;
    int length = packed.length();
    while (i < length) {
      int  count = packed.charAt(i++);
      int value = (char) packed.charAt(i++);
      do {
        attributes[j++] = value;
      }
      while (--count > 0);
    }
    return j;
  }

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

  private static char[] buildCharMap(String packed) {
    final int N = 65536;
    final int CHAR_MAP_SIZE = 194;
    char[] map = new char[N];
    int count, value;
    int i = 0, j = 0;
    while (i < CHAR_MAP_SIZE) {
      count = packed.charAt(i++);
      value = packed.charAt(i++);
      do map[j++] = (char) value;  while (--count > 0);
    }
    return map;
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

  /**
   * Resumes scanning until the next regular expression is matched,
   * the end of input is encountered or an I/O-Error occurs.
   *
   * @return      the next token
   * @exception   java.io.IOException  if any I/O-Error occurs
   */
  public IElementType advance() throws IOException {
    int zzInput;
    int zzAction;

    // cached fields:
    int[] zzTransition;
    int endRead_l = endOfBuffer;
    CharSequence buffer_l = buffer;
    char[] bufferArray_l = bufferArray;
    char[] zzCMap = CHAR_CLASS_MAP;

    zzTransition = TRANSITION_TABLE;
    int[] zzRowMap = ROW_MAP;
    int[] zzAttributes = ATTRIBUTE_TABLE;

    while (true) {
      int zzMarkedPosL = markedPos;
      zzAction = -1;
      tokenStart = zzMarkedPosL;
      currentPos = zzMarkedPosL;
      int zzCurrentPosL = zzMarkedPosL;

      currentState = STATE_TO_START_STATE[lexicalState];

      while (true) {

        if (zzCurrentPosL < endRead_l)
          zzInput = bufferArray_l != null ? bufferArray_l[zzCurrentPosL++] : buffer_l.charAt(zzCurrentPosL++);
        else if (atEof) {
          zzInput = END_OF_FILE;
          break;
        }
        else {
          // store back cached positions
          currentPos  = zzCurrentPosL;
          markedPos   = zzMarkedPosL;
          boolean eof = refillBuffer();
          // get translated positions and possibly new buffer
          zzCurrentPosL  = currentPos;
          zzMarkedPosL   = markedPos;
          buffer_l = buffer;
          endRead_l  = endOfBuffer;
          if (eof) {
            zzInput = END_OF_FILE;
            break;
          }
          zzInput = bufferArray_l != null ? bufferArray_l[zzCurrentPosL++] : buffer_l.charAt(zzCurrentPosL++);
        }
        int zzNext = zzTransition[zzRowMap[currentState] + zzCMap[zzInput]];
        if (zzNext == -1)    { break; }
        currentState = zzNext;

        int stateAttributes = zzAttributes[currentState];
        if ((stateAttributes & 1) == 1) {
          zzAction = currentState;
          zzMarkedPosL = zzCurrentPosL;
          if ((stateAttributes & 8) == 8) break;
        }

      }

      // store back cached position
      markedPos = zzMarkedPosL;

      switch (zzAction < 0 ? zzAction : ACTION_TABLE[zzAction]) {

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
          if (zzInput == END_OF_FILE && tokenStart == currentPos) {
            atEof = true;
            markEof();
            return null;
          }
          else {
            fail(ZZ_NO_MATCH);
          }
      }
    }
  }
}
