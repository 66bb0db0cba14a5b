/*
 * Each advance calls locateToken, which records the entering state and lets lexToken read one
 * token at the end of the previous one; lexToken dispatches on the first character, sets
 * myTokenEnd and may change the packed int state. All context that carries over between tokens,
 * namely open interpolations, a string to resume and the url flags, lives in that int, so
 * restarting at any token with its getState value lexes the same way. The indented flag turns on
 * the line-based rules.
 */
package org.jetbrains.plugins.sass.lexer;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.css.impl.CssElementTypes;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Map;

import org.jetbrains.plugins.sass.psi.SASSTokenTypes;

/**
 * Lexer of the indented Sass syntax; SCSSLexer runs it without indentation. In Sass every line
 * break is an EOL token and the white space that starts a line is an INDENT token, so the parser
 * can see lines and their depth; a "+" that starts a line before a name is INCLUDE, and a "-" glued
 * to a number after white space is the number's sign, so "0 -1px" is two values.
 * <p>
 * "#{" opens an interpolation, and its "}" closes it. In a string the interpolation splits the
 * string: the part before it, the interpolation's tokens and the rest of the string each are
 * tokens of their own. The state holds the open interpolations (each remembers whether it opened
 * in a string, and in which quotes) and whether a url body comes next.
 */
public class SASSLexer extends LexerBase {
  /**
   * State bits: 0-3 interpolation depth; 4-27 one two-bit frame per open interpolation, frame i at
   * bit 4 + 2i, holding the quote kind it opened in; 28-29 the quote kind of a string to resume;
   * 30 a url name just read; 31, the sign bit, a url body next.
   */
  private static final int DEPTH_MASK = 0xF;
  /**
   * Twelve two-bit frames from bit 4 end at bit 27, right below the pending-quote bits, so
   * pushFrame records no deeper frame.
   */
  private static final int MAX_DEPTH = 12;
  private static final int FRAMES_SHIFT = 4;
  private static final int PENDING_STRING_SHIFT = 28;
  private static final int PENDING_STRING_MASK = 3 << PENDING_STRING_SHIFT;
  private static final int URL_PAREN = 1 << 30;
  private static final int URL_BODY = 1 << 31;

  private static final int IN_CODE = 0;
  private static final int IN_SINGLE_QUOTES = 1;
  private static final int IN_DOUBLE_QUOTES = 2;

  /**
   * Keyed in lower case, as atKeyword lowercases names before lookup; other names become
   * CSS_ATKEYWORD.
   */
  private static final Map<String, IElementType> AT_KEYWORDS = new HashMap<String, IElementType>();

  static {
    AT_KEYWORDS.put("import", SASSTokenTypes.IMPORT);
    AT_KEYWORDS.put("media", CssElementTypes.CSS_MEDIA_SYM);
    AT_KEYWORDS.put("page", CssElementTypes.CSS_PAGE_SYM);
    AT_KEYWORDS.put("font-face", CssElementTypes.CSS_FONTFACE_SYM);
    AT_KEYWORDS.put("charset", CssElementTypes.CSS_CHARSET_SYM);
    AT_KEYWORDS.put("namespace", CssElementTypes.CSS_NAMESPACE_SYM);
    AT_KEYWORDS.put("keyframes", CssElementTypes.CSS_KEYFRAMES_SYM);
    AT_KEYWORDS.put("mixin", SASSTokenTypes.MIXIN);
    AT_KEYWORDS.put("include", SASSTokenTypes.INCLUDE);
    AT_KEYWORDS.put("extend", SASSTokenTypes.EXTEND_TOKEN);
    AT_KEYWORDS.put("function", SASSTokenTypes.FUNCTION_KEYWORD);
    AT_KEYWORDS.put("return", SASSTokenTypes.RETURN);
    AT_KEYWORDS.put("content", SASSTokenTypes.CONTENT);
    AT_KEYWORDS.put("if", SASSTokenTypes.IF);
    AT_KEYWORDS.put("else", SASSTokenTypes.ELSE);
    AT_KEYWORDS.put("for", SASSTokenTypes.FOR);
    AT_KEYWORDS.put("each", SASSTokenTypes.EACH);
    AT_KEYWORDS.put("while", SASSTokenTypes.WHILE);
    AT_KEYWORDS.put("debug", SASSTokenTypes.DEBUG);
    AT_KEYWORDS.put("warn", SASSTokenTypes.WARN);
  }

  /**
   * True for Sass, false through the protected constructor for SCSS; it enables EOL and INDENT
   * tokens, signed numbers, the only keyword, '+' as include and comments continued on deeper
   * lines.
   */
  private final boolean myIndented;

  private CharSequence myBuffer;
  private int myBufferEnd;
  private int myTokenStart;
  private int myTokenEnd;
  private IElementType myTokenType;
  /** The state before the current token (what getState reports). */
  private int myStartState;
  /** The state after the current token. */
  private int myState;

  public SASSLexer() {
    this(true);
  }

  protected SASSLexer(boolean indented) {
    myIndented = indented;
  }

  /**
   * myTokenEnd is set to startOffset because locateToken starts the next token there; initialState
   * is taken as the packed state at that offset.
   */
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myBufferEnd = endOffset;
    myTokenEnd = startOffset;
    myState = initialState;
    locateToken();
  }

  /**
   * Reports the state before the current token so a restart at getTokenStart re-lexes it; for a
   * "#{" token this has depth 0 though myState already holds depth 1.
   */
  public int getState() {
    return myStartState;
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

  /** True if the current token stands inside an interpolation. */
  protected boolean isInInterpolation() {
    // Uses the entering state, so the "#{" token itself reports false while the tokens inside it
    // and the closing "}" report true.
    return (myStartState & DEPTH_MASK) != 0;
  }

  private void locateToken() {
    myStartState = myState;
    myTokenStart = myTokenEnd;
    if (myTokenStart >= myBufferEnd) {
      myTokenType = null;
      return;
    }
    myTokenType = lexToken(myTokenStart);
  }

  private char charAt(int offset) {
    // Outside 0 to the buffer end this yields 0, which no character test accepts, so lookahead
    // needs no bounds checks.
    return offset < myBufferEnd && offset >= 0 ? myBuffer.charAt(offset) : 0;
  }

  private boolean startsWith(int offset, String s) {
    if (offset + s.length() > myBufferEnd) return false;
    for (int i = 0; i < s.length(); i++) {
      if (myBuffer.charAt(offset + i) != s.charAt(i)) return false;
    }
    return true;
  }

  private static boolean isNameStart(char c) {
    return Character.isLetter(c) || c == '_' || c == '\\' || c > 0x7F;
  }

  private static boolean isNameChar(char c) {
    return isNameStart(c) || Character.isDigit(c) || c == '-';
  }

  private static boolean isLineBreak(char c) {
    return c == '\n' || c == '\r';
  }

  private static boolean isBlank(char c) {
    return c == ' ' || c == '\t' || c == '\f';
  }

  /** True if only blanks stand between the start of the line and offset. */
  private boolean isLineStart(int offset) {
    // Scans back over blanks, even before the start offset, to a line break or the buffer start;
    // in "a\n  +b" the '+' at 4 counts as line start.
    int i = offset - 1;
    while (i >= 0 && isBlank(myBuffer.charAt(i))) i--;
    return i < 0 || isLineBreak(myBuffer.charAt(i));
  }

  private int depth() {
    return myState & DEPTH_MASK;
  }

  private void pushFrame(int kind) {
    int depth = depth();
    if (depth >= MAX_DEPTH) return;
    int shift = FRAMES_SHIFT + 2 * depth;
    // Clears the depth and the target frame, then writes kind and depth + 1: from 0, pushing
    // IN_DOUBLE_QUOTES gives (2 << 4) | 1 = 0x21, then pushing IN_CODE gives 0x22.
    myState = (myState & ~DEPTH_MASK & ~(3 << shift)) | (kind << shift) | (depth + 1);
  }

  /** Closes the innermost interpolation and returns where it was opened. */
  private int popFrame() {
    // Needs depth > 0, which lexToken checks first; from 0x22 it returns IN_CODE leaving 0x21,
    // then IN_DOUBLE_QUOTES leaving 0.
    int depth = depth() - 1;
    int shift = FRAMES_SHIFT + 2 * depth;
    int kind = (myState >> shift) & 3;
    myState = (myState & ~DEPTH_MASK & ~(3 << shift)) | depth;
    return kind;
  }

  private void setPendingString(int quote) {
    myState = (myState & ~PENDING_STRING_MASK) | (quote << PENDING_STRING_SHIFT);
  }

  private IElementType lexToken(int pos) {
    // Set when the last token ended a string part at "#{" or closed an interpolation opened in a
    // string; it is cleared at once, and the text here is string content or a new interpolation,
    // never code.
    final int pendingQuote = (myState & PENDING_STRING_MASK) >>> PENDING_STRING_SHIFT;
    if (pendingQuote != IN_CODE) {
      setPendingString(IN_CODE);
      if (startsWith(pos, "#{")) {
        return interpolationPrefix(pos, pendingQuote);
      }
      return stringPart(pos, pendingQuote);
    }

    final char c = myBuffer.charAt(pos);

    // Checked before white space, so blanks after "(" leave URL_BODY set for the next token. An
    // unquoted body runs to ')' or the line end, blanks included, as "a.png" in "url(a.png)"; a
    // quote, '$', ')' or "#{" only clears the flag and is lexed normally.
    if ((myState & URL_BODY) != 0 && !isBlank(c) && !isLineBreak(c)) {
      myState &= ~URL_BODY;
      if (c != '\'' && c != '"' && c != '$' && c != ')' && !startsWith(pos, "#{")) {
        int i = pos;
        while (i < myBufferEnd && charAt(i) != ')' && !isLineBreak(charAt(i))) i++;
        myTokenEnd = i;
        return CssElementTypes.CSS_URL;
      }
    }
    // name sets URL_PAREN only for url directly before '(', so that '(' becomes CSS_LPAREN and
    // arms URL_BODY; the flag is dropped either way.
    if ((myState & URL_PAREN) != 0) {
      myState &= ~URL_PAREN;
      if (c == '(') {
        myState |= URL_BODY;
        myTokenEnd = pos + 1;
        return CssElementTypes.CSS_LPAREN;
      }
    }

    if (isLineBreak(c) || isBlank(c)) {
      return whiteSpace(pos);
    }
    if (c == '/' && charAt(pos + 1) == '/') {
      myTokenEnd = commentEnd(pos, null);
      return SASSTokenTypes.SILENT_COMMENT;
    }
    if (c == '/' && charAt(pos + 1) == '*') {
      myTokenEnd = commentEnd(pos, "*/");
      return SASSTokenTypes.LOUD_COMMENT;
    }
    if (c == '\'' || c == '"') {
      return stringPart(pos + 1, c == '\'' ? IN_SINGLE_QUOTES : IN_DOUBLE_QUOTES);
    }
    if (c == '#') {
      if (charAt(pos + 1) == '{') {
        return interpolationPrefix(pos, IN_CODE);
      }
      int i = pos + 1;
      while (isNameChar(charAt(i))) i++;
      myTokenEnd = i;
      return CssElementTypes.CSS_HASH;
    }
    // Only a '}' closing an open interpolation is a suffix; at depth 0 operator makes it
    // CSS_RBRACE. A frame opened in a string makes the rest of that string resume as the next
    // token.
    if (c == '}' && depth() > 0) {
      myTokenEnd = pos + 1;
      int kind = popFrame();
      if (kind != IN_CODE) {
        setPendingString(kind);
      }
      return SASSTokenTypes.INTERPOLATION_SUFFIX;
    }
    if (c == '$') {
      if (isNameChar(charAt(pos + 1))) {
        int i = pos + 1;
        while (isNameChar(charAt(i))) i++;
        myTokenEnd = i;
        return SASSTokenTypes.VARIABLE;
      }
      // $= is the attribute operator; a lone '$' is a one-character bad character.
      if (charAt(pos + 1) == '=') {
        myTokenEnd = pos + 2;
        return CssElementTypes.CSS_ENDS_WITH;
      }
      myTokenEnd = pos + 1;
      return SASSTokenTypes.BAD_CHARACTER;
    }
    // Units are not part of a number: "10px" gives NUMBER 10 then IDENTIFIER px.
    if (Character.isDigit(c) || c == '.' && Character.isDigit(charAt(pos + 1))) {
      myTokenEnd = numberEnd(pos);
      return SASSTokenTypes.NUMBER;
    }
    if (c == '-') {
      char next = charAt(pos + 1);
      // Sass only: at a sign position the '-' joins the number, so "0 -1px" gives 0, white space,
      // -1 and px, while in "2-1" the '-' follows a digit and is MINUS.
      if (myIndented && (Character.isDigit(next) || next == '.' && Character.isDigit(charAt(pos + 2))) && isSignPosition(pos)) {
        myTokenEnd = numberEnd(pos + 1);
        return SASSTokenTypes.NUMBER;
      }
      // Before "#{" the '-' is a one-character identifier and the interpolation is lexed after it.
      if (startsWith(pos + 1, "#{")) {
        myTokenEnd = pos + 1;
        return SASSTokenTypes.IDENTIFIER;
      }
      // A "-" or "--" before a name start begins an identifier, as in -webkit-box.
      if (isNameStart(next) || next == '-' && isNameStart(charAt(pos + 2))) {
        return name(pos);
      }
      myTokenEnd = pos + 1;
      return SASSTokenTypes.MINUS;
    }
    if (isNameStart(c)) {
      if (c == '_' && !isNameChar(charAt(pos + 1))) {
        myTokenEnd = pos + 1;
        return SASSTokenTypes.UNDERSCORE;
      }
      return name(pos);
    }
    if (c == '@') {
      return atKeyword(pos);
    }
    if (c == '!') {
      return bang(pos);
    }
    return operator(pos, c);
  }

  private IElementType whiteSpace(int pos) {
    if (!myIndented) {
      // SCSS has no line structure: blanks and line breaks form one WHITE_SPACE token.
      int i = pos;
      while (i < myBufferEnd && (isBlank(charAt(i)) || isLineBreak(charAt(i)))) i++;
      myTokenEnd = i;
      return SASSTokenTypes.WHITE_SPACE;
    }
    char c = myBuffer.charAt(pos);
    // CRLF is one EOL token; a blank run is INDENT only when only blanks precede it on the line,
    // so "a\n  b" gives IDENTIFIER, EOL, INDENT, IDENTIFIER.
    if (isLineBreak(c)) {
      myTokenEnd = c == '\r' && charAt(pos + 1) == '\n' ? pos + 2 : pos + 1;
      return SASSTokenTypes.EOL;
    }
    int i = pos;
    while (i < myBufferEnd && isBlank(charAt(i))) i++;
    myTokenEnd = i;
    return isLineStart(pos) ? SASSTokenTypes.INDENT : SASSTokenTypes.WHITE_SPACE;
  }

  /**
   * A comment ends at its terminator when it has one. In Sass a comment that starts a line also
   * takes the following lines indented deeper than it; any other comment ends with its line (or,
   * in SCSS, a block comment runs to its terminator across lines).
   */
  private int commentEnd(int pos, String terminator) {
    // An unterminated SCSS block comment takes the rest of the buffer.
    if (terminator != null && !myIndented) {
      int end = indexOf(terminator, pos + 2, myBufferEnd);
      return end < 0 ? myBufferEnd : end + terminator.length();
    }
    int lineEnd = lineEnd(pos);
    if (terminator != null) {
      int end = indexOf(terminator, pos + 2, lineEnd);
      if (end >= 0) return end + terminator.length();
    }
    // Silent SCSS comments and Sass comments after other text end before the line break.
    if (!myIndented || !isLineStart(pos)) {
      return lineEnd;
    }
    // indent counts characters, a tab as one. A next line continues the comment while its leading
    // blanks outnumber indent; a blank line, the buffer end or a line no deeper stops it, so "//
    // a\n  b\nc" covers its first two lines and leaves c.
    final int indent = pos - lineStart(pos);
    int end = lineEnd;
    while (end < myBufferEnd) {
      int next = end + (charAt(end) == '\r' && charAt(end + 1) == '\n' ? 2 : 1);
      int text = next;
      while (text < myBufferEnd && isBlank(charAt(text))) text++;
      if (text >= myBufferEnd || isLineBreak(charAt(text)) || text - next <= indent) break;
      end = lineEnd(next);
      if (terminator != null) {
        int close = indexOf(terminator, next, end);
        if (close >= 0) return close + terminator.length();
      }
    }
    return end;
  }

  private int indexOf(String s, int from, int to) {
    for (int i = from; i + s.length() <= to; i++) {
      if (startsWith(i, s)) return i;
    }
    return -1;
  }

  private int lineEnd(int pos) {
    int i = pos;
    while (i < myBufferEnd && !isLineBreak(charAt(i))) i++;
    return i;
  }

  private int lineStart(int pos) {
    int i = pos;
    while (i > 0 && !isLineBreak(myBuffer.charAt(i - 1))) i--;
    return i;
  }

  /**
   * A string part starts after its opening quote (or after an interpolation inside the string) and
   * ends after the closing quote, before "#{", or at the end of the line if the string is not
   * closed.
   */
  private IElementType stringPart(int pos, int quoteKind) {
    final char quote = quoteKind == IN_SINGLE_QUOTES ? '\'' : '"';
    int i = pos;
    while (i < myBufferEnd) {
      char c = myBuffer.charAt(i);
      // A backslash keeps the next character in the string, a quote too, unless a line break
      // follows.
      if (c == '\\' && i + 1 < myBufferEnd && !isLineBreak(myBuffer.charAt(i + 1))) {
        i += 2;
        continue;
      }
      if (c == quote) {
        myTokenEnd = i + 1;
        return SASSTokenTypes.STRING;
      }
      // An unclosed string stops before the line break rather than taking later lines.
      if (isLineBreak(c)) break;
      // Before "#{" the part ends and its quote kind is kept pending for the next tokens: a quoted
      // a#{b}c gives the opening quote with a, the prefix, b, the suffix, then c with the closing
      // quote. The i > myTokenStart test keeps each part non-empty.
      if (c == '#' && charAt(i + 1) == '{' && i > myTokenStart) {
        myTokenEnd = i;
        setPendingString(quoteKind);
        return SASSTokenTypes.STRING;
      }
      i++;
    }
    myTokenEnd = i;
    return SASSTokenTypes.STRING;
  }

  private IElementType interpolationPrefix(int pos, int kind) {
    myTokenEnd = pos + 2;
    // The frame keeps whether the interpolation opened in code or in which quotes, for its '}' to
    // restore.
    pushFrame(kind);
    return SASSTokenTypes.INTERPOLATION_PREFIX;
  }

  private int numberEnd(int pos) {
    int i = pos;
    while (Character.isDigit(charAt(i))) i++;
    // The fraction needs a digit after '.', so "1." stops before the dot and ".5" is read whole.
    if (charAt(i) == '.' && Character.isDigit(charAt(i + 1))) {
      i++;
      while (Character.isDigit(charAt(i))) i++;
    }
    return i;
  }

  /** A sign belongs to the number when nothing it could be subtracted from is glued before it. */
  private boolean isSignPosition(int pos) {
    // Offset 0 of the whole buffer, blanks, line breaks, '(', ',' and ':' allow a sign; anything
    // else glued before, such as a digit or ')', makes the '-' a minus.
    if (pos == 0) return true;
    char before = myBuffer.charAt(pos - 1);
    return isBlank(before) || isLineBreak(before) || before == '(' || before == ',' || before == ':';
  }

  private IElementType name(int pos) {
    int i = pos;
    while (i < myBufferEnd && isNameChar(charAt(i))) {
      // A backslash and the character after it stay in the name, so "a\.b" is one identifier.
      i += charAt(i) == '\\' && i + 1 < myBufferEnd ? 2 : 1;
    }
    myTokenEnd = i;
    String text = myBuffer.subSequence(pos, i).toString();
    // The '(' is not part of a function token. For url in any letter case, URL_PAREN sets up the
    // url body tokens.
    if (charAt(i) == '(') {
      if ("url".equalsIgnoreCase(text)) {
        myState |= URL_PAREN;
        return CssElementTypes.CSS_URI_START;
      }
      return SASSTokenTypes.FUNCTION_TOKEN;
    }
    if ("and".equals(text)) return SASSTokenTypes.AND;
    if ("or".equals(text)) return SASSTokenTypes.OR;
    if ("not".equals(text)) return SASSTokenTypes.NOT;
    // and, or and not are keywords in both syntaxes, only just in Sass; all match case
    // sensitively.
    if (myIndented && "only".equals(text)) return SASSTokenTypes.ONLY;
    return SASSTokenTypes.IDENTIFIER;
  }

  private IElementType atKeyword(int pos) {
    int i = pos + 1;
    while (isNameChar(charAt(i))) i++;
    myTokenEnd = i;
    if (i == pos + 1) return SASSTokenTypes.BAD_CHARACTER;
    String name = myBuffer.subSequence(pos + 1, i).toString().toLowerCase();
    // Vendor forms such as @-moz-keyframes map to the keyframes symbol.
    if (name.startsWith("-") && name.endsWith("-keyframes")) {
      return CssElementTypes.CSS_KEYFRAMES_SYM;
    }
    IElementType type = AT_KEYWORDS.get(name);
    if (type == SASSTokenTypes.ELSE) {
      int j = i;
      while (isBlank(charAt(j))) j++;
      // One or more blanks must separate else and if, and if must end there; then a single ELSE_IF
      // token spans "@else if", while "@elseif" becomes CSS_ATKEYWORD.
      if (j > i && startsWith(j, "if") && !isNameChar(charAt(j + 2))) {
        myTokenEnd = j + 2;
        return SASSTokenTypes.ELSE_IF;
      }
    }
    return type != null ? type : CssElementTypes.CSS_ATKEYWORD;
  }

  private IElementType bang(int pos) {
    if (charAt(pos + 1) == '=') {
      myTokenEnd = pos + 2;
      return SASSTokenTypes.NEQ;
    }
    int i = pos + 1;
    while (isBlank(charAt(i))) i++;
    int nameStart = i;
    while (isNameChar(charAt(i))) i++;
    String name = myBuffer.subSequence(nameStart, i).toString().toLowerCase();
    if ("important".equals(name)) {
      myTokenEnd = i;
      return SASSTokenTypes.IMPORTANT;
    }
    if ("default".equals(name) && nameStart == pos + 1) {
      myTokenEnd = i;
      return SASSTokenTypes.DEFAULT;
    }
    myTokenEnd = pos + 1;
    return SASSTokenTypes.BAD_CHARACTER;
  }

  private IElementType operator(int pos, char c) {
    char next = charAt(pos + 1);
    // Tokens are one character unless twoChars extends them for the forms ending in '='.
    myTokenEnd = pos + 1;
    switch (c) {
      case '=':
        if (next == '=') return twoChars(pos, SASSTokenTypes.EQQ);
        return SASSTokenTypes.EQUALS;
      case '>':
        if (next == '=') return twoChars(pos, SASSTokenTypes.GE);
        return SASSTokenTypes.GREATER_THAN;
      case '<':
        if (next == '=') return twoChars(pos, SASSTokenTypes.LE);
        return SASSTokenTypes.LESS_THAN;
      case '~':
        if (next == '=') return twoChars(pos, CssElementTypes.CSS_INCLUDES);
        return SASSTokenTypes.TILDA;
      case '^':
        if (next == '=') return twoChars(pos, CssElementTypes.CSS_BEGINS_WITH);
        return SASSTokenTypes.BAD_CHARACTER;
      case '*':
        if (next == '=') return twoChars(pos, CssElementTypes.CSS_CONTAINS);
        return SASSTokenTypes.MULTIPLY;
      case '|':
        if (next == '=') return twoChars(pos, CssElementTypes.CSS_DASHMATCH);
        return CssElementTypes.CSS_PIPE;
      case '+':
        // Sass only: '+' at line start before a name is the one-character INCLUDE token; the mixin
        // name follows as its own token.
        if (myIndented && isNameStart(next) && isLineStart(pos)) return SASSTokenTypes.INCLUDE;
        return SASSTokenTypes.PLUS;
      case '&': return SASSTokenTypes.AMPERSAND;
      case '.': return CssElementTypes.CSS_PERIOD;
      case ',': return CssElementTypes.CSS_COMMA;
      case ';': return CssElementTypes.CSS_SEMICOLON;
      case ':': return SASSTokenTypes.COLON;
      case '(': return CssElementTypes.CSS_LPAREN;
      case ')': return CssElementTypes.CSS_RPAREN;
      case '[': return CssElementTypes.CSS_LBRACKET;
      case ']': return CssElementTypes.CSS_RBRACKET;
      case '{': return CssElementTypes.CSS_LBRACE;
      case '}': return CssElementTypes.CSS_RBRACE;
      case '%': return CssElementTypes.CSS_PERCENT;
      case '/': return SASSTokenTypes.DIVIDE;
      default: return SASSTokenTypes.BAD_CHARACTER;
    }
  }

  private IElementType twoChars(int pos, IElementType type) {
    myTokenEnd = pos + 2;
    return type;
  }
}
