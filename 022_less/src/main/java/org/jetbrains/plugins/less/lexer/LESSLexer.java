/*
 * Splits LESS text into tokens one at a time, as a state machine over the mode constants. start
 * and advance call locateToken, which calls lex. lex dispatches on the current state and falls
 * back to lexInitial. Every branch ends in token(), which records the token end and the state for
 * the following token. advance then moves the start to the previous end and makes that next state
 * current. getState therefore reports the mode at the token's start, and restarting at a token
 * boundary with that state reproduces the same tokens. Strings with "@{...}" inside are emitted as
 * several tokens across the string states.
 */
package org.jetbrains.plugins.less.lexer;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;

/**
 * Lexer of LESS files: the CSS tokens plus the LESS ones of {@link LESSTokenTypes} (variables,
 * "//" comments, interpolation "@{name}" also inside strings, backtick JavaScript code, guard
 * keywords and comparison operators, "&amp;", "...").
 * <p>
 * The state is the lexing mode at the start of the current token; it stays below 16 so the
 * highlighting lexer can keep it in its low bits.
 */
public class LESSLexer extends LexerBase {

  /**
   * Any state that lex does not handle, including an unknown initial state, is lexed as INITIAL.
   */
  private static final int INITIAL = 0;
  /** After "url": the "(" comes next. */
  private static final int URL_OPEN = 1;
  /** After "url(": a bare URL, or a string or variable lexed as usual. */
  private static final int URL_CONTENT = 2;
  /** After "@{" outside strings: the variable name and "}". */
  private static final int INTERPOLATION = 3;
  /** A string part ended at "@{": the prefix comes next (double or single quote). */
  private static final int STRING_PREFIX_DQ = 4;
  private static final int STRING_PREFIX_SQ = 5;
  /** After "@{" inside a string. */
  private static final int STRING_INTERPOLATION_DQ = 6;
  private static final int STRING_INTERPOLATION_SQ = 7;
  /** After the "}" of an interpolation inside a string: the rest of the string. */
  private static final int STRING_RESUME_DQ = 8;
  private static final int STRING_RESUME_SQ = 9;
  /** After an opening backtick. */
  private static final int JS_CODE = 10;

  /**
   * This starts as an empty sequence, so the buffer getter returns no null before start is called.
   */
  private CharSequence myBuffer = "";
  private int myBufferEnd;
  private int myTokenStart;
  private int myTokenEnd;
  private int myState;
  /**
   * This holds the state for the token after the current one. token() sets it, and it becomes
   * myState only on advance.
   */
  private int myNextState;
  private IElementType myTokenType;

  /**
   * endOffset is exclusive. The first token is lexed right away, so getTokenType is valid as soon
   * as start returns.
   */
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myBufferEnd = endOffset;
    myTokenStart = startOffset;
    myTokenEnd = startOffset;
    myState = initialState;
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
    myTokenStart = myTokenEnd;
    myState = myNextState;
    locateToken();
  }

  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  public int getBufferEnd() {
    return myBufferEnd;
  }

  private void locateToken() {
    // The reset only matters at the end of input. Every path through lex sets the next state again
    // through token().
    myNextState = INITIAL;
    if (myTokenStart >= myBufferEnd) {
      // A null token type marks the end of input. From here on, advance keeps returning null with
      // the end pinned to the buffer end.
      myTokenType = null;
      myTokenEnd = myBufferEnd;
      return;
    }
    myTokenType = lex(myTokenStart, myState);
  }

  /**
   * Lexes one token at {@code pos} in {@code state}; sets myTokenEnd and myNextState.
   */
  private IElementType lex(int pos, int state) {
    // locateToken calls this only when pos < myBufferEnd, so the charAt is within range.
    char c = myBuffer.charAt(pos);
    switch (state) {
      case URL_OPEN:
        // ident enters URL_OPEN only when "(" follows "url" directly. Any other character here,
        // possible through a supplied initial state, is lexed as INITIAL.
        if (c == '(') {
          return token(pos + 1, CssElementTypes.CSS_LPAREN, URL_CONTENT);
        }
        break;
      case URL_CONTENT:
        if (isWhitespace(c)) {
          // Whitespace keeps the URL mode, so "url( a.png )" still lexes its bare URL.
          return token(skipWhitespace(pos), CssElementTypes.CSS_WHITE_SPACE, URL_CONTENT);
        }
        // A quote, "@", "~" or ")" goes through lexInitial, so strings, variables, escapes and an
        // empty "url()" get their usual tokens. The next state is then INITIAL.
        if (c != '"' && c != '\'' && c != '@' && c != '~' && c != ')') {
          int end = pos;
          while (end < myBufferEnd && myBuffer.charAt(end) != ')' && myBuffer.charAt(end) != '\n') end++;
          while (end > pos && isWhitespace(myBuffer.charAt(end - 1))) end--;
          return token(end, CssElementTypes.CSS_URL, INITIAL);
        }
        break;
      case INTERPOLATION:
      case STRING_INTERPOLATION_DQ:
      case STRING_INTERPOLATION_SQ: {
        // Outside strings, the closing "}" returns to INITIAL. Inside a string, it moves to the
        // resume state for the same quote, so the rest of the string is lexed as a string.
        int resume = state == INTERPOLATION ? INITIAL : state == STRING_INTERPOLATION_DQ ? STRING_RESUME_DQ : STRING_RESUME_SQ;
        if (c == '}') {
          return token(pos + 1, LESSTokenTypes.INTERPOLATION_SUFFIX, resume);
        }
        if (isNameChar(c)) {
          // A name keeps the interpolation state, so the "}" after it is still recognised.
          return token(skipName(pos), LESSTokenTypes.VARIABLE, state);
        }
        if (state != INTERPOLATION) {
          // an unclosed interpolation: the rest of the string
          return string(pos, state == STRING_INTERPOLATION_DQ ? '"' : '\'', true);
        }
        // Outside strings, any other character ends the interpolation and is lexed as INITIAL.
        break;
      }
      case STRING_PREFIX_DQ:
      case STRING_PREFIX_SQ:
        // string() enters the prefix states only when it stopped right at "@{", so the two
        // characters here are always "@{".
        return token(pos + 2, LESSTokenTypes.INTERPOLATION_PREFIX,
                     state == STRING_PREFIX_DQ ? STRING_INTERPOLATION_DQ : STRING_INTERPOLATION_SQ);
      case STRING_RESUME_DQ:
      case STRING_RESUME_SQ:
        return string(pos, state == STRING_RESUME_DQ ? '"' : '\'', true);
      case JS_CODE:
        // A backtick closes the JavaScript block. For an empty block "``", this happens directly
        // after the opening delimiter.
        if (c == '`') {
          return token(pos + 1, LESSTokenTypes.JS_CODE_DELIM, INITIAL);
        }
        // The code runs to the next backtick or the buffer end and stays in JS_CODE. "`1+1`" gives
        // a delimiter, JS_CODE "1+1", and a delimiter.
        int end = pos;
        while (end < myBufferEnd && myBuffer.charAt(end) != '`') end++;
        return token(end, LESSTokenTypes.JS_CODE, JS_CODE);
      default:
        break;
    }
    return lexInitial(pos, c);
  }

  private IElementType lexInitial(int pos, char c) {
    if (isWhitespace(c)) {
      return token(skipWhitespace(pos), CssElementTypes.CSS_WHITE_SPACE);
    }
    if (c == '/' && charAt(pos + 1) == '*') {
      // An unclosed block comment runs to the end of the buffer.
      int end = indexOf("*/", pos + 2);
      return token(end < 0 ? myBufferEnd : end + 2, CssElementTypes.CSS_COMMENT);
    }
    if (c == '/' && charAt(pos + 1) == '/') {
      // A line comment stops before the line end, which becomes a whitespace token.
      int end = pos;
      while (end < myBufferEnd && myBuffer.charAt(end) != '\n' && myBuffer.charAt(end) != '\r') end++;
      return token(end, LESSTokenTypes.COMMENT);
    }
    if (c == '"' || c == '\'') {
      // Scanning starts after the opening quote, but the token still begins at myTokenStart, so
      // the quote is part of the string token.
      return string(pos + 1, c, false);
    }
    if (c == '`') {
      return token(pos + 1, LESSTokenTypes.JS_CODE_DELIM, JS_CODE);
    }
    if (c == '@') {
      return atWord(pos);
    }
    if (c == '#') {
      // A "#" with no name after it still forms a one-character CSS_HASH.
      return token(skipName(pos + 1), CssElementTypes.CSS_HASH);
    }
    // ".5" is a number, but in "2px" only "2" is. The unit is lexed afterwards as an identifier.
    if (isDigit(c) || c == '.' && isDigit(charAt(pos + 1))) {
      return token(skipNumber(pos), CssElementTypes.CSS_NUMBER);
    }
    // These multi-character tokens are tested before the identifier check and before the
    // single-character switch, so their first character is not taken alone.
    if (startsWith(pos, "<!--")) {
      return token(pos + 4, CssElementTypes.CSS_CDO);
    }
    if (startsWith(pos, "-->")) {
      return token(pos + 3, CssElementTypes.CSS_CDC);
    }
    // Identifier starts are tested before the switch. "-foo" is one identifier, while "-5" gives
    // CSS_MINUS and then a number.
    if (isIdentStart(pos)) {
      return ident(pos);
    }
    switch (c) {
      case '.':
        // "..." is one token. A lone "." before a name, as in ".foo", gives CSS_PERIOD and then an
        // identifier.
        return startsWith(pos, "...") ? token(pos + 3, LESSTokenTypes.THREE_DOTS) : token(pos + 1, CssElementTypes.CSS_PERIOD);
      case '!': {
        // "!" with optional whitespace and "important" in any case becomes one CSS_IMPORTANT token
        // covering the whitespace too. A "!" on its own is a bad character.
        int end = skipWhitespace(pos + 1);
        if (startsWithIgnoreCase(end, "important")) {
          return token(end + "important".length(), CssElementTypes.CSS_IMPORTANT);
        }
        return token(pos + 1, CssElementTypes.CSS_BAD_CHARACTER);
      }
      case '~':
        return charAt(pos + 1) == '=' ? token(pos + 2, CssElementTypes.CSS_INCLUDES) : token(pos + 1, CssElementTypes.CSS_TILDA);
      case '|':
        return charAt(pos + 1) == '=' ? token(pos + 2, CssElementTypes.CSS_DASHMATCH) : token(pos + 1, CssElementTypes.CSS_PIPE);
      case '^':
        return charAt(pos + 1) == '=' ? token(pos + 2, CssElementTypes.CSS_BEGINS_WITH) : token(pos + 1, CssElementTypes.CSS_BAD_CHARACTER);
      case '$':
        return charAt(pos + 1) == '=' ? token(pos + 2, CssElementTypes.CSS_ENDS_WITH) : token(pos + 1, CssElementTypes.CSS_BAD_CHARACTER);
      case '*':
        return charAt(pos + 1) == '=' ? token(pos + 2, CssElementTypes.CSS_CONTAINS) : token(pos + 1, CssElementTypes.CSS_ASTERISK);
      case '>':
        return charAt(pos + 1) == '=' ? token(pos + 2, LESSTokenTypes.GEQ) : token(pos + 1, CssElementTypes.CSS_GT);
      case '<':
        return charAt(pos + 1) == '=' ? token(pos + 2, LESSTokenTypes.LEQ) : token(pos + 1, LESSTokenTypes.LT);
      case '=':
        // Both "<=" and "=<" lex as LEQ.
        return charAt(pos + 1) == '<' ? token(pos + 2, LESSTokenTypes.LEQ) : token(pos + 1, CssElementTypes.CSS_EQ);
      case '&':
        return token(pos + 1, LESSTokenTypes.AMPERSAND);
      case '+':
        return token(pos + 1, CssElementTypes.CSS_PLUS);
      case '-':
        return token(pos + 1, CssElementTypes.CSS_MINUS);
      case '/':
        return token(pos + 1, CssElementTypes.CSS_SLASH);
      case '%':
        return token(pos + 1, CssElementTypes.CSS_PERCENT);
      case ':':
        return token(pos + 1, CssElementTypes.CSS_COLON);
      case ';':
        return token(pos + 1, CssElementTypes.CSS_SEMICOLON);
      case ',':
        return token(pos + 1, CssElementTypes.CSS_COMMA);
      case '{':
        return token(pos + 1, CssElementTypes.CSS_LBRACE);
      case '}':
        return token(pos + 1, CssElementTypes.CSS_RBRACE);
      case '[':
        return token(pos + 1, CssElementTypes.CSS_LBRACKET);
      case ']':
        return token(pos + 1, CssElementTypes.CSS_RBRACKET);
      case '(':
        return token(pos + 1, CssElementTypes.CSS_LPAREN);
      case ')':
        return token(pos + 1, CssElementTypes.CSS_RPAREN);
      default:
        return token(pos + 1, CssElementTypes.CSS_BAD_CHARACTER);
    }
  }

  /**
   * A string (or the rest of one after an interpolation) up to its closing quote, an unescaped line
   * end, or an interpolation "@{", which ends this part of the string.
   */
  private IElementType string(int pos, char quote, boolean resumed) {
    // Trace of "x@{v}y" in double quotes. The opening quote and x form a string token that ends
    // before "@{", with next state STRING_PREFIX_DQ. Then come INTERPOLATION_PREFIX "@{", VARIABLE
    // "v", INTERPOLATION_SUFFIX "}", and a resumed string token with y and the closing quote.
    int end = pos;
    // A resumed part that starts right at "@{", as in "@{a}@{b}", goes straight to the next
    // interpolation. Scanning it would otherwise yield a zero-length string token, and the lexer
    // would stop moving forward.
    if (resumed && startsWith(end, "@{")) {
      return token(end + 2, LESSTokenTypes.INTERPOLATION_PREFIX, quote == '"' ? STRING_INTERPOLATION_DQ : STRING_INTERPOLATION_SQ);
    }
    while (end < myBufferEnd) {
      char c = myBuffer.charAt(end);
      if (c == quote) {
        return token(end + 1, CssElementTypes.CSS_STRING_TOKEN);
      }
      if (c == '\n' || c == '\r') {
        // A resumed part that starts at a line end would also be empty. The line end is lexed as
        // whitespace instead.
        if (end == pos && resumed) {
          return lexInitial(pos, c);
        }
        // An unterminated string ends before the line end, and lexing continues in INITIAL.
        return token(end, CssElementTypes.CSS_STRING_TOKEN);
      }
      // A backslash skips the next character, so an escaped quote or an escaped line end does not
      // end the string. A backslash that is the last character is consumed alone.
      if (c == '\\' && end + 1 < myBufferEnd) {
        end += 2;
        continue;
      }
      if (c == '@' && charAt(end + 1) == '{') {
        // The part ends just before "@". A first part always holds at least the opening quote, so
        // it is never empty.
        return token(end, CssElementTypes.CSS_STRING_TOKEN, quote == '"' ? STRING_PREFIX_DQ : STRING_PREFIX_SQ);
      }
      end++;
    }
    // A string still open at the buffer end runs to the end.
    return token(end, CssElementTypes.CSS_STRING_TOKEN);
  }

  /**
   * "@{" starts an interpolation; the CSS at-rules keep their CSS tokens; any other "@name" (also
   * "@@name") is a variable.
   */
  private IElementType atWord(int pos) {
    if (charAt(pos + 1) == '{') {
      // Outside strings, "@{" opens an interpolation.
      return token(pos + 2, LESSTokenTypes.INTERPOLATION_PREFIX, INTERPOLATION);
    }
    int nameStart = pos + 1;
    while (charAt(nameStart) == '@') nameStart++;
    int end = skipName(nameStart);
    if (end == nameStart) {
      // An "@" with no name after it is a one-character bad token.
      return token(pos + 1, CssElementTypes.CSS_BAD_CHARACTER);
    }
    // Only a single "@" can start an at-keyword. The match ignores case, so "@IMPORT" is
    // CSS_IMPORT_SYM.
    if (nameStart == pos + 1) {
      IElementType keyword = atKeyword(myBuffer.subSequence(nameStart, end).toString().toLowerCase());
      if (keyword != null) {
        return token(end, keyword);
      }
    }
    return token(end, LESSTokenTypes.VARIABLE);
  }

  private static IElementType atKeyword(String name) {
    if (name.equals("import")) return CssElementTypes.CSS_IMPORT_SYM;
    if (name.equals("import-once")) return LESSTokenTypes.IMPORT_ONCE_SYM;
    if (name.equals("media")) return CssElementTypes.CSS_MEDIA_SYM;
    if (name.equals("page")) return CssElementTypes.CSS_PAGE_SYM;
    if (name.equals("charset")) return CssElementTypes.CSS_CHARSET_SYM;
    if (name.equals("font-face")) return CssElementTypes.CSS_FONTFACE_SYM;
    if (name.equals("namespace")) return CssElementTypes.CSS_NAMESPACE_SYM;
    // Vendor-prefixed forms such as "@-webkit-keyframes" count as keyframes.
    if (name.equals("keyframes") || name.startsWith("-") && name.endsWith("-keyframes")) return CssElementTypes.CSS_KEYFRAMES_SYM;
    return null;
  }

  /**
   * An identifier: "url(" starts a URI, a name touching "(" is a function, and the guard words
   * "when", "and", "or", "not" are keywords.
   */
  private IElementType ident(int pos) {
    int end = skipName(pos);
    String text = myBuffer.subSequence(pos, end).toString();
    // A function needs "(" directly after the name; "url (" stays an identifier. The "(" is not
    // part of the function token and is lexed next as CSS_LPAREN. "url" matches in any case.
    if (charAt(end) == '(') {
      if (text.equalsIgnoreCase("url")) {
        return token(end, CssElementTypes.CSS_URI_START, URL_OPEN);
      }
      return token(end, CssElementTypes.CSS_FUNCTION_TOKEN);
    }
    // The guard keywords match case-sensitively, so "When" is a plain identifier.
    if (text.equals("when")) return token(end, LESSTokenTypes.WHEN_KEYWORD);
    if (text.equals("and")) return token(end, LESSTokenTypes.AND_KEYWORD);
    if (text.equals("or")) return token(end, LESSTokenTypes.OR_KEYWORD);
    if (text.equals("not")) return token(end, LESSTokenTypes.NOT_KEYWORD);
    return token(end, CssElementTypes.CSS_IDENT);
  }

  private IElementType token(int end, IElementType type) {
    return token(end, type, INITIAL);
  }

  private IElementType token(int end, IElementType type, int nextState) {
    // The end is clamped so that no token runs past the buffer end.
    myTokenEnd = Math.min(end, myBufferEnd);
    myNextState = nextState;
    return type;
  }

  private boolean isIdentStart(int pos) {
    char c = myBuffer.charAt(pos);
    if (c == '-') {
      char next = charAt(pos + 1);
      // "-foo", "--foo" and "-\\x" start identifiers. A lone "-" or "-5" does not.
      return isNameStart(next) || next == '\\' || next == '-' && isNameStart(charAt(pos + 2));
    }
    // A backslash starts an identifier only when another character follows that is not a line end.
    return isNameStart(c) || c == '\\' && pos + 1 < myBufferEnd && myBuffer.charAt(pos + 1) != '\n';
  }

  private int skipName(int pos) {
    int end = pos;
    while (end < myBufferEnd) {
      char c = myBuffer.charAt(end);
      // An escape takes two characters. A backslash before a line end, or at the buffer end, ends
      // the name.
      if (c == '\\' && end + 1 < myBufferEnd && myBuffer.charAt(end + 1) != '\n') {
        end += 2;
      }
      else if (isNameChar(c)) {
        end++;
      }
      else {
        break;
      }
    }
    return end;
  }

  private int skipNumber(int pos) {
    int end = pos;
    while (end < myBufferEnd && isDigit(myBuffer.charAt(end))) end++;
    // The fraction is taken only when a digit follows the dot. "1.5" is one number, and "1." stops
    // before the dot.
    if (charAt(end) == '.' && isDigit(charAt(end + 1))) {
      end++;
      while (end < myBufferEnd && isDigit(myBuffer.charAt(end))) end++;
    }
    return end;
  }

  private int skipWhitespace(int pos) {
    int end = pos;
    while (end < myBufferEnd && isWhitespace(myBuffer.charAt(end))) end++;
    return end;
  }

  private char charAt(int pos) {
    // Past the end this returns 0, which equals none of the characters tested, so lookahead at the
    // end of input matches nothing.
    return pos < myBufferEnd ? myBuffer.charAt(pos) : 0;
  }

  private boolean startsWith(int pos, String s) {
    if (pos + s.length() > myBufferEnd) return false;
    for (int i = 0; i < s.length(); i++) {
      if (myBuffer.charAt(pos + i) != s.charAt(i)) return false;
    }
    return true;
  }

  private boolean startsWithIgnoreCase(int pos, String s) {
    if (pos + s.length() > myBufferEnd) return false;
    for (int i = 0; i < s.length(); i++) {
      // Only the buffer side is lowercased, so s must be given in lower case.
      if (Character.toLowerCase(myBuffer.charAt(pos + i)) != s.charAt(i)) return false;
    }
    return true;
  }

  private int indexOf(String s, int from) {
    for (int i = from; i + s.length() <= myBufferEnd; i++) {
      if (startsWith(i, s)) return i;
    }
    return -1;
  }

  private static boolean isWhitespace(char c) {
    return c == ' ' || c == '\t' || c == '\n' || c == '\r' || c == '\f';
  }

  private static boolean isDigit(char c) {
    return c >= '0' && c <= '9';
  }

  private static boolean isNameStart(char c) {
    // Every character above 127 counts as a name character.
    return c >= 'a' && c <= 'z' || c >= 'A' && c <= 'Z' || c == '_' || c > 127;
  }

  private static boolean isNameChar(char c) {
    return isNameStart(c) || isDigit(c) || c == '-';
  }
}
