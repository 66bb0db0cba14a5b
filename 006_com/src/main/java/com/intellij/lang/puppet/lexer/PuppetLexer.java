/*
 * Turns a character range into Puppet tokens one at a time. start() sets the range and state and
 * lexes the first token. advance() moves the token start to the previous end and picks the code,
 * string or interpolation routine from the state's mode. Each routine finishes by calling token()
 * with the type, the end and the state for the next token. getState() reports the state at the
 * current token's start, which can later be handed back to start() to resume there.
 */
package com.intellij.lang.puppet.lexer;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.annotations.NonNls;

/**
 * Hand-written lexer of Puppet manifests. Double-quoted strings come apart into their pieces
 * (quotes, text, escapes, interpolated variables), so the highlighter can color each piece and the
 * parser sees where a string starts and ends. A slash starts a regular expression only where an
 * operand is expected after a match operator, a node keyword, a brace or a comma; anywhere else it
 * is the division operator.
 * <p>
 * The state packs the string mode (low two bits) and whether a regular expression may not start at
 * the current position (bit 2); state 0, the start of a file, is plain code, so lexing can restart at any token boundary.
 */
public class PuppetLexer extends LexerBase implements PuppetTokenTypeSets {

  /**
   * Only four states occur: 0, 4 (CODE | NO_REGEX), 1 and 2. String and interpolation modes are
   * always entered without NO_REGEX, because the flag matters only in code and the closing quote
   * sets it again.
   */
  private static final int CODE = 0;
  private static final int IN_STRING = 1;
  private static final int IN_INTERPOLATION = 2;
  private static final int MODE_MASK = 3;
  private static final int NO_REGEX = 4;

  /**
   * The lookup is case-sensitive and needs the whole scanned word, so "If" or "classes" lex as
   * names.
   */
  @NonNls
  private static final Map<String, IElementType> KEYWORD_MAP = new HashMap<String, IElementType>();

  static {
    // A keyword whose debug name differs from its source text never enters the map and lexes as a
    // name.
    for (IElementType keyword : KEYWORDS.getTypes()) {
      // The debug name of a keyword token is its source text.
      KEYWORD_MAP.put(keyword.toString(), keyword);
    }
  }

  /**
   * Operators by their text, longest first, so that the first match is the longest one.
   */
  private static final String[] OPERATOR_TEXTS = {
    "<<|", "|>>",
    "=>", "+>", "+=", "==", "!=", "=~", "!~", "<=", ">=", "<|", "|>", "<<", ">>", "->", "~>", "<-", "<~", "@@", "::",
    "=", "[", "]", "(", ")", ",", ";", ".", ":", "@", "{", "}", "!", ">", "<", "+", "-", "*", "/", "^", "?", "$"
  };
  /**
   * Parallel to OPERATOR_TEXTS: type i belongs to text i, so both arrays must change together.
   * Because longer texts come first, "<<|" yields LLCOLLECT rather than LSHIFT followed by
   * RCOLLECT.
   */
  private static final IElementType[] OPERATOR_TYPES = {
    LLCOLLECT, RRCOLLECT,
    FARROW, PARROW, APPENDS, ISEQUAL, NOTEQUAL, MATCH, NOMATCH, LESSEQUAL, GREATEREQUAL, LCOLLECT, RCOLLECT, LSHIFT, RSHIFT,
    IN_EDGE, IN_EDGE_SUB, OUT_EDGE, OUT_EDGE_SUB, ATAT, NAMESPACE_SEPARATOR,
    EQUALS, LBRACK, RBRACK, LPAREN, RPAREN, COMMA, SEMIC, DOT, COLON, AT, LBRACE, RBRACE, NOT, GREATERTHAN, LESSTHAN, PLUS,
    MINUS, TIMES, DIV, UP, QMARK, DOLLAR
  };

  private CharSequence myBuffer;
  private int myBufferEnd;
  private int myTokenStart;
  private int myTokenEnd;
  private IElementType myTokenType;
  /**
   * State at the start of the current token.
   */
  private int myState;
  /**
   * State after the current token, where the next token starts.
   */
  private int myNextState;

  /**
   * Only the end and the next state are set, because advance() copies them into the token start
   * and current state. The first token therefore starts at startOffset in initialState.
   */
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myBufferEnd = endOffset;
    myTokenEnd = startOffset;
    myNextState = initialState;
    advance();
  }

  /**
   * This is the state before the current token, not after it, so restarting from this token with
   * this state reproduces the same tokens.
   */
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

  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  public int getBufferEnd() {
    return myBufferEnd;
  }

  public void advance() {
    myTokenStart = myTokenEnd;
    myState = myNextState;
    // A null token type marks the end of input. myState has already been updated, so getState()
    // still agrees with the position.
    if (myTokenStart >= myBufferEnd) {
      myTokenType = null;
      return;
    }
    int mode = myState & MODE_MASK;
    boolean regexAllowed = (myState & NO_REGEX) == 0;
    if (mode == IN_STRING) {
      lexStringPart();
    }
    else if (mode == IN_INTERPOLATION) {
      lexInterpolationPart();
    }
    else {
      lexCode(regexAllowed);
    }
  }

  /**
   * Returns 0 past the end. The value 0 passes none of the whitespace, digit or name tests, so
   * lookaheads such as charAt(start + 1) never throw and scans stop at the end.
   */
  private char charAt(int offset) {
    return offset < myBufferEnd ? myBuffer.charAt(offset) : 0;
  }

  private void token(IElementType type, int end, int nextState) {
    myTokenType = type;
    myTokenEnd = end;
    myNextState = nextState;
  }

  private void lexCode(boolean regexAllowed) {
    int start = myTokenStart;
    char c = charAt(start);
    // Whitespace and comments keep the regex flag of the token before them.
    int keep = regexAllowed ? 0 : NO_REGEX;
    if (Character.isWhitespace(c)) {
      int end = start;
      while (end < myBufferEnd && Character.isWhitespace(charAt(end))) end++;
      token(WHITE_SPACE, end, CODE | keep);
      return;
    }
    if (c == '#') {
      int end = start;
      while (end < myBufferEnd && charAt(end) != '\n' && charAt(end) != '\r') end++;
      token(COMMENT, end, CODE | keep);
      return;
    }
    if (c == '/' && charAt(start + 1) == '*') {
      int end = start + 2;
      while (end < myBufferEnd && !(charAt(end) == '*' && charAt(end + 1) == '/')) end++;
      token(COMMENT, Math.min(end + 2, myBufferEnd), CODE | keep);
      return;
    }
    // When no closing slash is found, control falls through to the operator table and the slash
    // becomes DIV.
    if (c == '/' && regexAllowed) {
      int end = findRegexEnd(start);
      if (end > 0) {
        token(REGEX_LITERAL, end, CODE | NO_REGEX);
        return;
      }
    }
    if (c == '\'') {
      int end = start + 1;
      while (end < myBufferEnd && charAt(end) != '\'') {
        // A backslash skips the next character, so an escaped quote does not end the string. A
        // backslash as the last character makes end overshoot by one, which Math.min below caps.
        end += charAt(end) == '\\' ? 2 : 1;
      }
      token(SINGLE_QUOTED_STRING, Math.min(end + 1, myBufferEnd), CODE | NO_REGEX);
      return;
    }
    // Only the quote is taken here. The rest of the string comes one piece per advance() in
    // IN_STRING mode.
    if (c == '"') {
      token(OPEN_QUOTE, start + 1, IN_STRING);
      return;
    }
    // A "$" not followed by a name falls through to the operator table as DOLLAR.
    if (c == '$') {
      int end = scanName(start + 1, true);
      if (end > start + 1) {
        token(VARIABLE, end, CODE | NO_REGEX);
        return;
      }
    }
    // Digits are checked before names, so "64bit" goes through lexNumber, which returns it as
    // NAME.
    if (isDigit(c)) {
      lexNumber(start);
      return;
    }
    if (isNameStart(c) || (c == ':' && charAt(start + 1) == ':' && isNameStart(charAt(start + 2)))) {
      int end = scanName(start, false);
      String text = myBuffer.subSequence(start, end).toString();
      IElementType keyword = KEYWORD_MAP.get(text);
      if (keyword != null) {
        // After node, and, or and in, a slash may start a regex, as in "node /web/". Every other
        // keyword forbids it.
        token(keyword, end, keyword == NODE || keyword == AND || keyword == OR || keyword == IN ? CODE : CODE | NO_REGEX);
        return;
      }
      // Only the first letter after an optional leading "::" decides the type: "::Foo" is
      // CAPITALIZED_NAME, but "foo::Bar" is NAME.
      char first = text.charAt(text.startsWith("::") ? 2 : 0);
      token(Character.isUpperCase(first) ? CAPITALIZED_NAME : NAME, end, CODE | NO_REGEX);
      return;
    }
    for (int i = 0; i < OPERATOR_TEXTS.length; i++) {
      String op = OPERATOR_TEXTS[i];
      if (startsWith(start, op)) {
        IElementType type = OPERATOR_TYPES[i];
        // After these tokens an operand may follow, so a slash starts a regex. After ")" or "]" it
        // stays division, as in "(a) / 2".
        boolean regexNext = type == MATCH || type == NOMATCH || type == LBRACE || type == RBRACE || type == COMMA ||
                            type == LPAREN || type == SEMIC || type == COLON || type == FARROW;
        token(type, start + op.length(), regexNext ? CODE : CODE | NO_REGEX);
        return;
      }
    }
    // Unmatched characters are taken one at a time and keep the regex flag, like whitespace.
    token(BAD_CHARACTER, start + 1, CODE | keep);
  }

  /**
   * The end of a regular expression literal starting at the slash, or -1 when the line has no
   * closing slash.
   */
  private int findRegexEnd(int start) {
    // Scans from the character after the opening slash. An empty "//" returns -1 and so lexes as
    // two DIV tokens. In "/a\/b/" the escape skips the inner slash and the literal ends after the
    // last one.
    int end = start + 1;
    while (end < myBufferEnd) {
      char c = charAt(end);
      if (c == '\n' || c == '\r') return -1;
      if (c == '\\') {
        // Skipping two characters may pass myBufferEnd; the loop then exits and returns -1.
        end += 2;
        continue;
      }
      if (c == '/') return end > start + 1 ? end + 1 : -1;
      end++;
    }
    return -1;
  }

  private void lexNumber(int start) {
    int end = start;
    // The hex digit loop may match nothing, so "0x" alone becomes a two-character integer token.
    if (charAt(start) == '0' && (charAt(start + 1) == 'x' || charAt(start + 1) == 'X')) {
      end = start + 2;
      while (Character.digit(charAt(end), 16) >= 0) end++;
      token(INTEGER_LITERAL_WITHOUTQ, end, CODE | NO_REGEX);
      return;
    }
    while (isDigit(charAt(end))) end++;
    boolean isFloat = false;
    // A dot counts only before a digit, so "1." leaves the dot for a DOT token, while "1.5"
    // continues as a float.
    if (charAt(end) == '.' && isDigit(charAt(end + 1))) {
      isFloat = true;
      end++;
      while (isDigit(charAt(end))) end++;
    }
    char e = charAt(end);
    // The exponent is taken only when digits follow, so "2e-3" is a float. In "1e" the 'e' is a
    // name part, and the whole "1e" becomes NAME below.
    if (e == 'e' || e == 'E') {
      int exp = end + 1;
      if (charAt(exp) == '-' || charAt(exp) == '+') exp++;
      if (isDigit(charAt(exp))) {
        isFloat = true;
        end = exp;
        while (isDigit(charAt(end))) end++;
      }
    }
    if (isNamePart(charAt(end))) {
      // Words like "0644abc" or "64bit" are names, not numbers.
      while (isNamePart(charAt(end))) end++;
      // The NAME spans from the first digit, dot included, so "1.5x" is one name.
      token(NAME, end, CODE | NO_REGEX);
      return;
    }
    token(isFloat ? FLOAT_LITERAL : INTEGER_LITERAL_WITHOUTQ, end, CODE | NO_REGEX);
  }

  /**
   * Each call yields one piece, and the mode stays IN_STRING until a closing quote.
   */
  private void lexStringPart() {
    int start = myTokenStart;
    char c = charAt(start);
    if (c == '"') {
      token(CLOSING_QUOTE, start + 1, CODE | NO_REGEX);
      return;
    }
    if (c == '\\') {
      // An escape is always the backslash plus one character, cut short only at the buffer end.
      token(ESCAPE_SEQUENCE, Math.min(start + 2, myBufferEnd), IN_STRING);
      return;
    }
    if (c == '$') {
      if (charAt(start + 1) == '{') {
        token(VAR_INTERPOLATION_START, start + 2, IN_INTERPOLATION);
        return;
      }
      int end = scanName(start + 1, true);
      if (end > start + 1) {
        token(VARIABLE, end, IN_STRING);
        return;
      }
    }
    // The loop starts one past start, so a lone "$" is taken as text and the lexer always moves
    // forward. The break tests mirror the checks above, so "a$b" gives the text "a" and then
    // VARIABLE "$b".
    int end = start + 1;
    while (end < myBufferEnd) {
      char ch = charAt(end);
      if (ch == '"' || ch == '\\') break;
      if (ch == '$' && (charAt(end + 1) == '{' || scanName(end + 1, true) > end + 1)) break;
      end++;
    }
    token(REGULAR_STRING_PART, end, IN_STRING);
  }

  private void lexInterpolationPart() {
    int start = myTokenStart;
    char c = charAt(start);
    if (c == '}') {
      // Closing the interpolation returns to string mode, not to code.
      token(VAR_INTERPOLATION_END, start + 1, IN_STRING);
      return;
    }
    if (c == '"') {
      // The interpolation was never closed; the quote still ends the string.
      token(CLOSING_QUOTE, start + 1, CODE | NO_REGEX);
      return;
    }
    int end = start;
    while (end < myBufferEnd && charAt(end) != '}' && charAt(end) != '"') end++;
    token(INTERPOLATED_VARIABLE_PART, end, IN_INTERPOLATION);
  }

  /**
   * Scans a possibly qualified name ({@code foo::bar}, {@code ::foo}); returns its end, or the start
   * when there is no name there. Variable names may start with a digit ({@code $0}, {@code $1}).
   */
  private int scanName(int start, boolean variable) {
    // Each pass takes one segment: an optional "::" and then a name start. If no name start
    // follows "::", the name ends before it, so "foo::" scans as "foo".
    int end = start;
    while (true) {
      int segment = end;
      if (charAt(segment) == ':' && charAt(segment + 1) == ':') segment += 2;
      char c = charAt(segment);
      // With variable set, a digit can start a segment, so "$1" is a variable.
      if (!(isNameStart(c) || (variable && isDigit(c)))) {
        return end;
      }
      end = segment + 1;
      while (isNamePart(charAt(end)) || (!variable && charAt(end) == '-' && isNamePart(charAt(end + 1)))) end++;
    }
  }

  private boolean startsWith(int offset, String text) {
    // The bound check comes first, so an operator longer than the remaining input never reads past
    // myBufferEnd.
    if (offset + text.length() > myBufferEnd) return false;
    for (int i = 0; i < text.length(); i++) {
      if (myBuffer.charAt(offset + i) != text.charAt(i)) return false;
    }
    return true;
  }

  private static boolean isDigit(char c) {
    return c >= '0' && c <= '9';
  }

  private static boolean isNameStart(char c) {
    // ASCII only: a non-ASCII letter in code becomes BAD_CHARACTER.
    return c == '_' || (c >= 'a' && c <= 'z') || (c >= 'A' && c <= 'Z');
  }

  private static boolean isNamePart(char c) {
    return isNameStart(c) || isDigit(c);
  }
}
