/*
 * Hand-written scanner that turns a CharSequence range into CSS tokens one at a time: start primes
 * the first token, and every advance classifies the next one in locateToken. Each token records
 * the state it ends in, and the next scan copies that into myState first, so getState reports the
 * state at the current token's start. Only url(...) uses the non-initial states; every other token
 * returns to INITIAL. All lookahead goes through at, which yields 0 past the range end, so
 * scanning never reads beyond it.
 */
package com.intellij.psi.css.impl.lexing;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;

/**
 * The CSS lexer. Units after a number ("5px") and '%' are tokens of their own; the parser joins the
 * ones that touch the number. "url(" gives CSS_URI_START and CSS_LPAREN, then a string token or an
 * unquoted CSS_URL, then CSS_RPAREN. An identifier directly before '(' is a function name
 * (CSS_FUNCTION_TOKEN, or CSS_EXPRESSION for "expression"). The state (0..3) tells where in a url(...)
 * the lexer stands, so highlighting can restart inside one.
 */
public class CssLexer extends LexerBase {
  private static final int INITIAL = 0;
  /** After "url", before '('. */
  private static final int AFTER_URI_START = 1;
  /** After "url(", before the value. */
  private static final int IN_URI = 2;
  /** After the value of url(...), before ')'. */
  private static final int AFTER_URI_VALUE = 3;

  private CharSequence myBuffer;
  private int myBufferEnd;
  private int myTokenStart;
  private int myTokenEnd;
  private IElementType myTokenType;
  /** The state before the current token (what getState reports). */
  private int myState;
  /** The state after the current token. */
  private int myNextState;

  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myBufferEnd = endOffset;
    myTokenStart = myTokenEnd = startOffset;
    // Only the low two bits are kept, so any outside value maps into 0..3.
    myNextState = initialState & 3;
    locateToken();
  }

  public int getState() {
    return myState;
  }

  public IElementType getTokenType() {
    return myTokenType;
  }

  public int getTokenStart() {
    return myTokenStart;
  }

  public int getTokenEnd() {
    return myTokenEnd;
  }

  public void advance() {
    locateToken();
  }

  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  public int getBufferEnd() {
    return myBufferEnd;
  }

  /**
   * Character 0 serves as the end marker for lookahead, so checks like at(i + 1) need no bounds
   * test.
   */
  private char at(int i) {
    return i < myBufferEnd ? myBuffer.charAt(i) : 0;
  }

  private void locateToken() {
    myTokenStart = myTokenEnd;
    myState = myNextState;
    // Past the end the token type is null, which tells callers the input is done.
    if (myTokenStart >= myBufferEnd) {
      myTokenType = null;
      return;
    }
    int i = myTokenStart;
    final char c = at(i);

    // Whitespace and comments keep the current state, so spaces or comments inside url( ... ) do
    // not end the URL context.
    if (isWhitespace(c)) {
      while (i < myBufferEnd && isWhitespace(at(i))) i++;
      token(CssElementTypes.CSS_WHITE_SPACE, i, myState);
      return;
    }
    if (c == '/' && at(i + 1) == '*') {
      i += 2;
      while (i < myBufferEnd && !(at(i) == '*' && at(i + 1) == '/')) i++;
      // An unclosed comment runs to the range end; min keeps the end from passing myBufferEnd when
      // the loop stopped there.
      token(CssElementTypes.CSS_COMMENT, Math.min(i + 2, myBufferEnd), myState);
      return;
    }

    // Inside url(...) the state decides first. If the character doesn't fit, the state drops to
    // INITIAL and the character is lexed normally below.
    if (myState == AFTER_URI_START) {
      if (c == '(') {
        token(CssElementTypes.CSS_LPAREN, i + 1, IN_URI);
        return;
      }
      myState = INITIAL;
    }
    else if (myState == IN_URI) {
      if (c == '"' || c == '\'') {
        token(CssElementTypes.CSS_STRING_TOKEN, stringEnd(i), AFTER_URI_VALUE);
        return;
      }
      if (c != ')') {
        // An unquoted URL runs to ')' or whitespace. A backslash takes the next character with it,
        // so an escaped ')' stays in the URL.
        while (i < myBufferEnd && at(i) != ')' && !isWhitespace(at(i))) {
          i += at(i) == '\\' && i + 1 < myBufferEnd ? 2 : 1;
        }
        token(CssElementTypes.CSS_URL, i, AFTER_URI_VALUE);
        return;
      }
      // For 'url()' with no value, the code falls through so the ')' becomes CSS_RPAREN.
      myState = INITIAL;
    }
    else if (myState == AFTER_URI_VALUE) {
      // After the value, any character ends the URL context; the expected ')' is then handled by
      // the switch.
      myState = INITIAL;
    }

    switch (c) {
      case '"':
      case '\'':
        token(CssElementTypes.CSS_STRING_TOKEN, stringEnd(i), INITIAL);
        return;
      case '{': single(CssElementTypes.CSS_LBRACE); return;
      case '}': single(CssElementTypes.CSS_RBRACE); return;
      case '(': single(CssElementTypes.CSS_LPAREN); return;
      case ')': single(CssElementTypes.CSS_RPAREN); return;
      case '[': single(CssElementTypes.CSS_LBRACKET); return;
      case ']': single(CssElementTypes.CSS_RBRACKET); return;
      case ';': single(CssElementTypes.CSS_SEMICOLON); return;
      case ':': single(CssElementTypes.CSS_COLON); return;
      case ',': single(CssElementTypes.CSS_COMMA); return;
      case '+': single(CssElementTypes.CSS_PLUS); return;
      case '>': single(CssElementTypes.CSS_GT); return;
      case '/': single(CssElementTypes.CSS_SLASH); return;
      case '=': single(CssElementTypes.CSS_EQ); return;
      case '%': single(CssElementTypes.CSS_PERCENT); return;
      // '~=', '|=', '*=', '^=' and '$=' are attribute operators; a lone '^' or '$' is a bad
      // character.
      case '~': twoOrOne(CssElementTypes.CSS_INCLUDES, CssElementTypes.CSS_TILDA); return;
      case '|': twoOrOne(CssElementTypes.CSS_DASHMATCH, CssElementTypes.CSS_PIPE); return;
      case '*': twoOrOne(CssElementTypes.CSS_CONTAINS, CssElementTypes.CSS_ASTERISK); return;
      case '^': twoOrOne(CssElementTypes.CSS_BEGINS_WITH, CssElementTypes.CSS_BAD_CHARACTER); return;
      case '$': twoOrOne(CssElementTypes.CSS_ENDS_WITH, CssElementTypes.CSS_BAD_CHARACTER); return;
      case '<':
        // Only the full '<!--' makes CSS_CDO; a bare '<' is a bad character.
        if (at(i + 1) == '!' && at(i + 2) == '-' && at(i + 3) == '-') {
          token(CssElementTypes.CSS_CDO, i + 4, INITIAL);
          return;
        }
        single(CssElementTypes.CSS_BAD_CHARACTER);
        return;
      case '#': {
        final int end = nameEnd(i + 1);
        // '#' needs at least one name character after it, so '#fff' is a four-character CSS_HASH.
        if (end > i + 1) token(CssElementTypes.CSS_HASH, end, INITIAL);
        else single(CssElementTypes.CSS_BAD_CHARACTER);
        return;
      }
      case '@': {
        final int end = identEnd(i + 1);
        if (end == i + 1) {
          single(CssElementTypes.CSS_BAD_CHARACTER);
          return;
        }
        // The keyword is lowercased before lookup, so '@MEDIA' gives CSS_MEDIA_SYM.
        token(atKeywordType(myBuffer.subSequence(i + 1, end).toString().toLowerCase()), end, INITIAL);
        return;
      }
      case '!': {
        int j = i + 1;
        while (j < myBufferEnd && isWhitespace(at(j))) j++;
        // Whitespace between '!' and the keyword is allowed and becomes part of the token, so '!
        // important' is one CSS_IMPORTANT; the match ignores case.
        if (regionMatches(j, "important")) {
          token(CssElementTypes.CSS_IMPORTANT, j + "important".length(), INITIAL);
        }
        else {
          single(CssElementTypes.CSS_BAD_CHARACTER);
        }
        return;
      }
      case '.':
        // '.5' is a number; a dot not followed by a digit is a period, as in a class selector.
        if (isDigit(at(i + 1))) {
          token(CssElementTypes.CSS_NUMBER, numberEnd(i), INITIAL);
        }
        else {
          single(CssElementTypes.CSS_PERIOD);
        }
        return;
      case '-':
        if (at(i + 1) == '-' && at(i + 2) == '>') {
          token(CssElementTypes.CSS_CDC, i + 3, INITIAL);
          return;
        }
        // A '-' that starts an identifier, as in '-moz-box', stays in it. Otherwise '-5px' gives
        // CSS_MINUS, then CSS_NUMBER '5', then the identifier 'px'.
        if (identEnd(i) > i) {
          identOrFunction(i);
          return;
        }
        single(CssElementTypes.CSS_MINUS);
        return;
    }
    if (isDigit(c)) {
      token(CssElementTypes.CSS_NUMBER, numberEnd(i), INITIAL);
      return;
    }
    if (identEnd(i) > i) {
      identOrFunction(i);
      return;
    }
    single(CssElementTypes.CSS_BAD_CHARACTER);
  }

  private void identOrFunction(int start) {
    final int end = identEnd(start);
    // The '(' itself is not part of the name token; for 'url' the new state then expects it as
    // CSS_LPAREN.
    if (at(end) == '(') {
      final String name = myBuffer.subSequence(start, end).toString();
      if ("url".equalsIgnoreCase(name)) {
        token(CssElementTypes.CSS_URI_START, end, AFTER_URI_START);
      }
      else if ("expression".equalsIgnoreCase(name)) {
        token(CssElementTypes.CSS_EXPRESSION, end, INITIAL);
      }
      else {
        token(CssElementTypes.CSS_FUNCTION_TOKEN, end, INITIAL);
      }
      return;
    }
    token(CssElementTypes.CSS_IDENT, end, INITIAL);
  }

  private static IElementType atKeywordType(String name) {
    if ("import".equals(name)) return CssElementTypes.CSS_IMPORT_SYM;
    if ("page".equals(name)) return CssElementTypes.CSS_PAGE_SYM;
    if ("media".equals(name)) return CssElementTypes.CSS_MEDIA_SYM;
    if ("font-face".equals(name)) return CssElementTypes.CSS_FONTFACE_SYM;
    if ("charset".equals(name)) return CssElementTypes.CSS_CHARSET_SYM;
    if ("namespace".equals(name)) return CssElementTypes.CSS_NAMESPACE_SYM;
    // Vendor-prefixed forms such as '-webkit-keyframes' also count as keyframes.
    if ("keyframes".equals(name) || (name.startsWith("-") && name.endsWith("-keyframes"))) return CssElementTypes.CSS_KEYFRAMES_SYM;
    return CssElementTypes.CSS_ATKEYWORD;
  }

  private void single(IElementType type) {
    token(type, myTokenStart + 1, INITIAL);
  }

  private void twoOrOne(IElementType withEq, IElementType alone) {
    if (at(myTokenStart + 1) == '=') token(withEq, myTokenStart + 2, INITIAL);
    else single(alone);
  }

  private void token(IElementType type, int end, int nextState) {
    myTokenType = type;
    myTokenEnd = end;
    myNextState = nextState;
  }

  private boolean regionMatches(int start, String s) {
    // This compares the buffer, lowercased, against s, so s must be given in lowercase.
    if (start + s.length() > myBufferEnd) return false;
    for (int k = 0; k < s.length(); k++) {
      if (Character.toLowerCase(myBuffer.charAt(start + k)) != s.charAt(k)) return false;
    }
    return true;
  }

  /** The end of a quoted string starting at start; an unclosed one ends before the line end. */
  private int stringEnd(int start) {
    final char quote = at(start);
    int i = start + 1;
    while (i < myBufferEnd) {
      final char ch = at(i);
      // A backslash takes the next character with it, so an escaped quote or line break does not
      // end the string.
      if (ch == '\\' && i + 1 < myBufferEnd) {
        i += 2;
        continue;
      }
      if (ch == quote) return i + 1;
      // An unclosed string stops before the line break, which is then lexed as whitespace.
      if (ch == '\n' || ch == '\r') return i;
      i++;
    }
    return i;
  }

  private int numberEnd(int start) {
    int i = start;
    while (isDigit(at(i))) i++;
    // A fraction needs a digit after the dot: '12.5' is one number, while '12.' is '12' followed
    // by a period.
    if (at(i) == '.' && isDigit(at(i + 1))) {
      i++;
      while (isDigit(at(i))) i++;
    }
    return i;
  }

  /** The end of an identifier at start (an optional '-', then a name start, then name chars), or start when none. */
  private int identEnd(int start) {
    int i = start;
    if (at(i) == '-') i++;
    // After the optional '-', the name must start with a letter, '_', a non-ASCII character or an
    // escape, so '-5' or '--' gives no identifier.
    if (isNameStart(at(i)) && i < myBufferEnd) {
      i++;
    }
    else if (at(i) == '\\' && i + 1 < myBufferEnd && !isNewLine(at(i + 1))) {
      i = escapeEnd(i);
    }
    else {
      return start;
    }
    return nameEnd(i);
  }

  private int nameEnd(int start) {
    int i = start;
    while (i < myBufferEnd) {
      final char ch = at(i);
      if (isNameChar(ch)) {
        i++;
      }
      else if (ch == '\\' && i + 1 < myBufferEnd && !isNewLine(at(i + 1))) {
        i = escapeEnd(i);
      }
      else {
        break;
      }
    }
    return i;
  }

  /** An escape: a backslash and up to six hex digits (and one whitespace after them), or any one char. */
  private int escapeEnd(int backslash) {
    // A hex escape reads up to six digits plus one trailing whitespace, so '\31 x' consumes the
    // backslash, '31' and the space. Any other escaped character takes exactly two characters.
    int i = backslash + 1;
    if (isHex(at(i))) {
      final int max = Math.min(i + 6, myBufferEnd);
      while (i < max && isHex(at(i))) i++;
      if (i < myBufferEnd && isWhitespace(at(i))) i++;
      return i;
    }
    return i + 1;
  }

  private static boolean isWhitespace(char c) {
    return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f';
  }

  private static boolean isNewLine(char c) {
    return c == '\n' || c == '\r' || c == '\f';
  }

  private static boolean isDigit(char c) {
    return c >= '0' && c <= '9';
  }

  private static boolean isHex(char c) {
    return isDigit(c) || (c >= 'a' && c <= 'f') || (c >= 'A' && c <= 'F');
  }

  private static boolean isNameStart(char c) {
    // Every character at or above 0x80 counts, so non-ASCII letters form identifiers.
    return c == '_' || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z') || c >= 0x80;
  }

  private static boolean isNameChar(char c) {
    return isNameStart(c) || isDigit(c) || c == '-';
  }
}
