/*
 * Splits JavaScript text into tokens for the host's lexer protocol: start sets the buffer and
 * range and reads the first token, each advance reads the next, and the token type is null once
 * the range is used up. locateToken tries the token kinds in a fixed order, and finish records the
 * token's end, its type and the state after it. The keyword table is built once per lexer from the
 * dialect given to the constructor.
 */
package com.intellij.lang.javascript;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.tree.IElementType;

import java.util.HashMap;
import java.util.Map;

/**
 * The JavaScript lexer: the tokens of {@link JSTokenTypes}. The dialect decides which words are keywords (the words
 * ECMAScript reserves for later are keywords only where the dialect uses them). A '/' starts a regular expression
 * where an operand may stand (after an operator, a keyword or an opening bracket), and divides elsewhere. The state
 * is the kind of the last significant token (1 when a regular expression may follow), so highlighting can restart.
 */
public class JavaScriptLexer extends LexerBase {
  /**
   * Longest operators come first, so ">>>=" wins over ">>>", ">>" and ">"; for the input ">>=1"
   * the four longer entries fail and ">>=" matches.
   */
  private static final String[] OPERATORS = {
    ">>>=", "...", "===", "!==", ">>>", "<<=", ">>=", "==", "!=", "<=", ">=", "&&", "||", "++", "--", "<<", ">>", "+=", "-=",
    "*=", "/=", "%=", "&=", "|=", "^=", "=>", "::", "..", "{", "}", "(", ")", "[", "]", ";", ",", ".", "<", ">", "+", "-",
    "*", "/", "%", "&", "|", "^", "!", "~", "?", ":", "=", "@"};
  /**
   * Parallel to OPERATORS: entry k here is the type of operator k there, so both arrays must keep
   * the same order and length.
   */
  private static final IElementType[] OPERATOR_TYPES = {
    JSTokenTypes.GTGTGTEQ, JSTokenTypes.DOT_DOT_DOT, JSTokenTypes.EQEQEQ, JSTokenTypes.NEQEQ, JSTokenTypes.GTGTGT,
    JSTokenTypes.LTLTEQ, JSTokenTypes.GTGTEQ, JSTokenTypes.EQEQ, JSTokenTypes.NE, JSTokenTypes.LE, JSTokenTypes.GE,
    JSTokenTypes.ANDAND, JSTokenTypes.OROR, JSTokenTypes.PLUSPLUS, JSTokenTypes.MINUSMINUS, JSTokenTypes.LTLT,
    JSTokenTypes.GTGT, JSTokenTypes.PLUSEQ, JSTokenTypes.MINUSEQ, JSTokenTypes.MULTEQ, JSTokenTypes.DIVEQ,
    JSTokenTypes.PERCEQ, JSTokenTypes.ANDEQ, JSTokenTypes.OREQ, JSTokenTypes.XOREQ, JSTokenTypes.EQGT,
    JSTokenTypes.COLON_COLON, JSTokenTypes.DOT_DOT, JSTokenTypes.LBRACE, JSTokenTypes.RBRACE, JSTokenTypes.LPAR,
    JSTokenTypes.RPAR, JSTokenTypes.LBRACKET, JSTokenTypes.RBRACKET, JSTokenTypes.SEMICOLON, JSTokenTypes.COMMA,
    JSTokenTypes.DOT, JSTokenTypes.LT, JSTokenTypes.GT, JSTokenTypes.PLUS, JSTokenTypes.MINUS, JSTokenTypes.MULT,
    JSTokenTypes.DIV, JSTokenTypes.PERC, JSTokenTypes.AND, JSTokenTypes.OR, JSTokenTypes.XOR, JSTokenTypes.EXCL,
    JSTokenTypes.TILDE, JSTokenTypes.QUEST, JSTokenTypes.COLON, JSTokenTypes.EQ, JSTokenTypes.AT};

  private final Map<String, IElementType> myKeywords = new HashMap<String, IElementType>();
  private CharSequence myBuffer;
  private int myBufferEnd;
  private int myTokenStart;
  private int myTokenEnd;
  private IElementType myTokenType;
  /**
   * State at the start of the current token, as getState reports it; 0 lets a '/' begin a regular
   * expression, 1 makes it a division.
   */
  private int myState;
  private int myNextState;

  public JavaScriptLexer() {
    this(DialectOptionHolder.JS);
  }

  public JavaScriptLexer(DialectOptionHolder dialect) {
    IElementType[] common = {JSTokenTypes.BREAK_KEYWORD, JSTokenTypes.CASE_KEYWORD, JSTokenTypes.CATCH_KEYWORD,
      JSTokenTypes.CONTINUE_KEYWORD, JSTokenTypes.DEFAULT_KEYWORD, JSTokenTypes.DELETE_KEYWORD, JSTokenTypes.DO_KEYWORD,
      JSTokenTypes.ELSE_KEYWORD, JSTokenTypes.FINALLY_KEYWORD, JSTokenTypes.FOR_KEYWORD, JSTokenTypes.FUNCTION_KEYWORD,
      JSTokenTypes.IF_KEYWORD, JSTokenTypes.IN_KEYWORD, JSTokenTypes.INSTANCEOF_KEYWORD, JSTokenTypes.NEW_KEYWORD,
      JSTokenTypes.RETURN_KEYWORD, JSTokenTypes.SWITCH_KEYWORD, JSTokenTypes.THIS_KEYWORD, JSTokenTypes.THROW_KEYWORD,
      JSTokenTypes.TRY_KEYWORD, JSTokenTypes.TYPEOF_KEYWORD, JSTokenTypes.VAR_KEYWORD, JSTokenTypes.VOID_KEYWORD,
      JSTokenTypes.WHILE_KEYWORD, JSTokenTypes.WITH_KEYWORD, JSTokenTypes.TRUE_KEYWORD, JSTokenTypes.FALSE_KEYWORD,
      JSTokenTypes.NULL_KEYWORD, JSTokenTypes.CONST_KEYWORD, JSTokenTypes.DEBUGGER_KEYWORD, JSTokenTypes.CLASS_KEYWORD,
      JSTokenTypes.EXTENDS_KEYWORD, JSTokenTypes.SUPER_KEYWORD, JSTokenTypes.IMPORT_KEYWORD, JSTokenTypes.EXPORT_KEYWORD,
      JSTokenTypes.ENUM_KEYWORD};
    for (IElementType type : common) addKeyword(type);
    // let and yield are keywords only for ECMAScript 6, TypeScript and ActionScript; GWT, JSON and
    // plain JavaScript get only the common set.
    if (dialect == DialectOptionHolder.ECMA_6 || dialect == DialectOptionHolder.TS || dialect == DialectOptionHolder.ECMA_4) {
      addKeyword(JSTokenTypes.LET_KEYWORD);
      addKeyword(JSTokenTypes.YIELD_KEYWORD);
    }
    if (dialect == DialectOptionHolder.TS || dialect == DialectOptionHolder.ECMA_4) {
      addKeyword(JSTokenTypes.INTERFACE_KEYWORD);
      addKeyword(JSTokenTypes.IMPLEMENTS_KEYWORD);
    }
    if (dialect == DialectOptionHolder.TS) addKeyword(JSTokenTypes.MODULE_KEYWORD);
    if (dialect == DialectOptionHolder.ECMA_4) {
      addKeyword(JSTokenTypes.PACKAGE_KEYWORD);
      addKeyword(JSTokenTypes.AS_KEYWORD);
      addKeyword(JSTokenTypes.IS_KEYWORD);
    }
  }

  private void addKeyword(IElementType type) {
    String name = type.toString();
    // Derives the keyword text from the type's debug name, so "BREAK_KEYWORD" becomes "break";
    // each type's name must therefore end in "_KEYWORD".
    myKeywords.put(name.substring(0, name.length() - "_KEYWORD".length()).toLowerCase(), type);
  }

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    myBuffer = buffer;
    myBufferEnd = endOffset;
    myTokenStart = myTokenEnd = startOffset;
    // The initial state becomes the state of the first token, so lexing can resume mid-file from a
    // state that getState gave earlier.
    myNextState = initialState;
    locateToken();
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
  public void advance() {
    locateToken();
  }

  @Override
  public CharSequence getBufferSequence() {
    return myBuffer;
  }

  @Override
  public int getBufferEnd() {
    return myBufferEnd;
  }

  private char at(int i) {
    // Past the range it yields '\0', so lookaheads such as at(i + 3) never read beyond the end.
    return i < myBufferEnd ? myBuffer.charAt(i) : '\0';
  }

  private void locateToken() {
    myState = myNextState;
    myTokenStart = myTokenEnd;
    if (myTokenStart >= myBufferEnd) {
      myTokenType = null;
      return;
    }
    int i = myTokenStart;
    char c = at(i);
    boolean regExpAllowed = myState == 0;
    if (Character.isWhitespace(c)) {
      while (i < myBufferEnd && Character.isWhitespace(at(i))) i++;
      finish(i, JSTokenTypes.WHITE_SPACE, myState);
      return;
    }
    if (c == '/' && at(i + 1) == '/') {
      while (i < myBufferEnd && at(i) != '\n' && at(i) != '\r') i++;
      finish(i, JSTokenTypes.END_OF_LINE_COMMENT, myState);
      return;
    }
    if (c == '/' && at(i + 1) == '*') {
      boolean doc = at(i + 2) == '*' && at(i + 3) != '/';
      i += 2;
      while (i < myBufferEnd && !(at(i) == '*' && at(i + 1) == '/')) i++;
      // An unclosed comment runs to the end of the range; the min keeps i + 2 from passing it.
      finish(Math.min(i + 2, myBufferEnd), doc ? JSTokenTypes.DOC_COMMENT : JSTokenTypes.C_STYLE_COMMENT, myState);
      return;
    }
    // A string stops at its closing quote or before a line break, and a backslash skips the next
    // character, so in 'it\'s' the escaped quote does not close it.
    if (c == '"' || c == '\'') {
      i++;
      while (i < myBufferEnd && at(i) != c && at(i) != '\n') i += at(i) == '\\' ? 2 : 1;
      finish(Math.min(at(i) == c ? i + 1 : i, myBufferEnd),
             c == '"' ? JSTokenTypes.STRING_LITERAL : JSTokenTypes.SINGLE_QUOTE_STRING_LITERAL, 1);
      return;
    }
    // ".5" is a number too, but a lone "." falls through to the operators.
    if (Character.isDigit(c) || c == '.' && Character.isDigit(at(i + 1))) {
      finish(scanNumber(i), JSTokenTypes.NUMERIC_LITERAL, 1);
      return;
    }
    // A backslash may start or continue a word; the whole word is then looked up as a keyword,
    // case-sensitively.
    if (Character.isJavaIdentifierStart(c) || c == '\\') {
      while (i < myBufferEnd && (Character.isJavaIdentifierPart(at(i)) || at(i) == '\\')) i++;
      IElementType keyword = myKeywords.get(myBuffer.subSequence(myTokenStart, i).toString());
      if (keyword == null) {
        finish(i, JSTokenTypes.IDENTIFIER, 1);
      }
      else {
        // These keywords stand for values, so a '/' after them divides; after any other keyword,
        // such as return, it starts a regular expression.
        boolean operand = keyword == JSTokenTypes.THIS_KEYWORD || keyword == JSTokenTypes.SUPER_KEYWORD
                          || keyword == JSTokenTypes.TRUE_KEYWORD || keyword == JSTokenTypes.FALSE_KEYWORD || keyword == JSTokenTypes.NULL_KEYWORD;
        finish(i, keyword, operand ? 1 : 0);
      }
      return;
    }
    if (c == '/' && regExpAllowed) {
      int end = scanRegExp(i);
      if (end > 0) {
        finish(end, JSTokenTypes.REGEXP_LITERAL, 1);
        return;
      }
    }
    for (int k = 0; k < OPERATORS.length; k++) {
      String op = OPERATORS[k];
      if (startsWith(i, op)) {
        IElementType type = OPERATOR_TYPES[k];
        // Closing brackets and ++/-- end an operand, so "a++ / 2" and "(x) / 2" divide; every
        // other operator allows a regular expression next.
        boolean operandEnd = type == JSTokenTypes.RPAR || type == JSTokenTypes.RBRACKET || type == JSTokenTypes.RBRACE
                             || type == JSTokenTypes.PLUSPLUS || type == JSTokenTypes.MINUSMINUS;
        finish(i + op.length(), type, operandEnd ? 1 : 0);
        return;
      }
    }
    // An unknown character becomes a one-character token that keeps the state.
    finish(i + 1, JSTokenTypes.BAD_CHARACTER, myState);
  }

  private void finish(int end, IElementType type, int nextState) {
    myTokenEnd = end;
    myTokenType = type;
    myNextState = nextState;
  }

  private boolean startsWith(int i, String s) {
    if (i + s.length() > myBufferEnd) return false;
    for (int k = 0; k < s.length(); k++) {
      if (myBuffer.charAt(i + k) != s.charAt(k)) return false;
    }
    return true;
  }

  private int scanNumber(int i) {
    // Hex: "0x1F" ends after the F, and no fraction or exponent is read.
    if (at(i) == '0' && (at(i + 1) == 'x' || at(i + 1) == 'X')) {
      i += 2;
      while (Character.digit(at(i), 16) >= 0) i++;
      return i;
    }
    while (Character.isDigit(at(i))) i++;
    if (at(i) == '.') {
      i++;
      while (Character.isDigit(at(i))) i++;
    }
    // The exponent is taken only when a digit follows, directly or after a sign: "2e-3" is one
    // number, while in "2e" the number ends before the 'e', which then starts an identifier.
    if ((at(i) == 'e' || at(i) == 'E') && (Character.isDigit(at(i + 1)) || (at(i + 1) == '+' || at(i + 1) == '-') && Character.isDigit(at(i + 2)))) {
      i += 2;
      while (Character.isDigit(at(i))) i++;
    }
    return i;
  }

  /** The end of the regular expression literal starting at i, or -1 where the line ends before its closing '/'. */
  private int scanRegExp(int i) {
    boolean inClass = false;
    for (i++; i < myBufferEnd; i++) {
      char c = at(i);
      if (c == '\n' || c == '\r') return -1;
      // The escaped character is skipped, so "\/" and "\]" neither end the literal nor close a
      // class.
      if (c == '\\') i++;
      else if (c == '[') inClass = true;
      else if (c == ']') inClass = false;
      else if (c == '/' && !inClass) {
        // Inside a class '/' does not close, so "/[/]x/gi" ends after "gi", the flags being read
        // as identifier characters.
        i++;
        while (Character.isJavaIdentifierPart(at(i)) && i < myBufferEnd) i++;
        return i;
      }
    }
    return -1;
  }
}
