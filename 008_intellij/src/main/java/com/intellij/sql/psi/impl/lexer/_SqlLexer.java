/*
 * Scans a window of a CharSequence, set by reset, into one token per advance call. advance marks
 * the start, scan moves myPosition over one token, and the end is recorded; an exhausted window
 * gives null. scan tries white space, comments, strings, delimited names, dollar quotes, numbers,
 * words, custom operators and the OPERATORS table in that order, and otherwise consumes one
 * BAD_CHARACTER, so each call makes progress. An unclosed string or comment becomes one
 * SQL_UNCLOSED_TOKEN that runs to the window end.
 */
package com.intellij.sql.psi.impl.lexer;

import com.intellij.lexer.FlexLexer;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;

/**
 * The scanner under {@link SqlLexer}: white space, comments, strings, delimited identifiers,
 * numbers, words and operators. Words all come out as {@code SQL_IDENT}; {@link SqlLexer} turns the
 * dialect's keywords into their token types. The dialect scanners ({@code _MysqlLexer} ...) only
 * switch the options below on.
 * <p>
 * States: {@link #YYINITIAL}, and {@link #NO_KEYWORD} for the word right after a period (a
 * qualified name part is never a keyword: {@code t.select}).
 */
public class _SqlLexer implements FlexLexer {
  public static final int YYINITIAL = 0;
  /**
   * Never read while scanning; it is only reported through yystate.
   */
  public static final int NO_KEYWORD = 2;

  /** {@code "..."} is a string, not an identifier (MySQL, SQLite accept both). */
  protected boolean myDoubleQuotedStrings;
  /** {@code `name`} is a delimited identifier (MySQL, SQLite, H2). */
  protected boolean myBackQuotedIdentifiers;
  /** {@code [name]} is a delimited identifier (SQL Server, Sybase, SQLite). */
  protected boolean myBracketIdentifiers;
  /** A backslash escapes the next character in strings (MySQL). */
  protected boolean myBackslashEscapes;
  /** {@code #} starts a line comment (MySQL). */
  protected boolean myHashComments;
  /** {@code @name}, {@code @@name}, {@code #name} are names (SQL Server, Sybase, MySQL variables). */
  protected boolean myPrefixedNames;
  /** {@code $tag$ ... $tag$} quotes a string (PostgreSQL). */
  protected boolean myDollarQuotes;
  /** Operators made of several operator characters ({@code @>}, {@code ~*}, ...) (PostgreSQL). */
  protected boolean myCustomOperators;
  /** Block comments nest (PostgreSQL, SQL Server, DB2). */
  protected boolean myNestedComments;

  /**
   * scan takes the first entry that matches, so longer operators come before their prefixes: "<=>"
   * comes before "<=", otherwise it would split into "<=" and ">".
   */
  private static final String[] OPERATORS = {
    "<=>", "||/", "(+)",
    "<>", "!=", "^=", "<=", ">=", "!<", "!>", "==", "||", ":=", "..", "<<", ">>", "&&", "::", "|/", "!!",
    "@>", "<@", "~*", "**", "=>", "+=", "-=", "*=", "/=", "%=", "&=", "|=",
    "+", "-", "*", "/", "%", "=", "<", ">", "!", "~", "&", "|", "^", "#", "@", "?", ":", "$",
    ",", ";", ".", "(", ")", "[", "]", "{", "}",
  };

  private CharSequence myBuffer = "";
  private int myStart;
  private int myEnd;
  private int myPosition;
  private int myBufferEnd;
  private int myState;

  @Override
  public void yybegin(int state) {
    myState = state;
  }

  @Override
  public int yystate() {
    return myState;
  }

  @Override
  public int getTokenStart() {
    return myStart;
  }

  @Override
  public int getTokenEnd() {
    return myEnd;
  }

  @Override
  public void reset(CharSequence buf, int start, int end, int initialState) {
    myBuffer = buf;
    myPosition = start;
    myStart = myEnd = start;
    myBufferEnd = end;
    myState = initialState;
  }

  @Override
  public IElementType advance() {
    myStart = myPosition;
    if (myPosition >= myBufferEnd) {
      myEnd = myPosition;
      return null;
    }
    int state = myState;
    myState = YYINITIAL;
    IElementType type = scan();
    myEnd = myPosition;
    if (type == SqlTokens.SQL_PERIOD) myState = NO_KEYWORD;
    else if (type == SqlTokens.WHITE_SPACE || type == SqlTokens.SQL_LINE_COMMENT || type == SqlTokens.SQL_BLOCK_COMMENT) myState = state;
    return type;
  }

  /**
   * Gives '\0' past the window, so one- or two-character lookahead needs no bounds check.
   */
  private char at(int i) {
    return i < myBufferEnd ? myBuffer.charAt(i) : '\0';
  }

  private IElementType scan() {
    char c = at(myPosition);
    char n = at(myPosition + 1);

    if (Character.isWhitespace(c)) {
      while (myPosition < myBufferEnd && Character.isWhitespace(at(myPosition))) myPosition++;
      return SqlTokens.WHITE_SPACE;
    }
    // Because && binds tighter than ||, this matches "--", or '#' when hash comments are on. The
    // comment stops before the newline.
    if (c == '-' && n == '-' || myHashComments && c == '#') {
      while (myPosition < myBufferEnd && at(myPosition) != '\n') myPosition++;
      return lineCommentType();
    }
    if (c == '/' && n == '*') {
      return blockComment();
    }
    if (c == '\'') {
      return quoted('\'', SqlTokens.SQL_STRING_TOKEN, myBackslashEscapes);
    }
    // A prefix letter directly before a quote joins the string, and E turns on escapes, so E'a\'b'
    // is one string. This is checked before words; otherwise the letter would become a word.
    if ((c == 'N' || c == 'n' || c == 'X' || c == 'x' || c == 'B' || c == 'b' || c == 'E' || c == 'e') && n == '\'') {
      myPosition++;
      return quoted('\'', SqlTokens.SQL_STRING_TOKEN, myBackslashEscapes || c == 'E' || c == 'e');
    }
    if (c == '"') {
      return myDoubleQuotedStrings ? quoted('"', SqlTokens.SQL_STRING_TOKEN, myBackslashEscapes) : quoted('"', SqlTokens.SQL_IDENT_DELIMITED, false);
    }
    if (c == '`' && myBackQuotedIdentifiers) {
      return quoted('`', SqlTokens.SQL_IDENT_DELIMITED, false);
    }
    // Needs a ']' on the same line with something inside: "[my col]" is one identifier, while "[]"
    // falls through to the bracket operators.
    if (c == '[' && myBracketIdentifiers && isBracketName()) {
      return quoted(']', SqlTokens.SQL_IDENT_DELIMITED, false);
    }
    // When dollarQuoted returns null, scanning goes on, so "$1" becomes the "$" operator and then
    // the integer 1.
    if (c == '$' && myDollarQuotes) {
      IElementType type = dollarQuoted();
      if (type != null) return type;
    }
    if (Character.isDigit(c) || c == '.' && Character.isDigit(n)) {
      return number();
    }
    // With prefixed names, '@' or '#' starts a word when a name character or another '@' or '#'
    // follows, so "@@version" is one SQL_IDENT.
    if (isNameStart(c) || myPrefixedNames && (c == '@' || c == '#') && (isNamePart(n) || n == '@' || n == '#')) {
      myPosition++;
      while (myPosition < myBufferEnd && (isNamePart(at(myPosition)) || myPrefixedNames && (at(myPosition) == '@' || at(myPosition) == '#'))) myPosition++;
      return SqlTokens.SQL_IDENT;
    }
    if (myCustomOperators && isOperatorChar(c) && isOperatorChar(n)) {
      int end = myPosition;
      while (end < myBufferEnd && isOperatorChar(at(end)) && !(at(end) == '-' && at(end + 1) == '-') && !(at(end) == '/' && at(end + 1) == '*')) end++;
      while (end - myPosition > 1 && (at(end - 1) == '+' || at(end - 1) == '-') && !hasSpecialOperatorChar(myPosition, end)) end--;
      String text = myBuffer.subSequence(myPosition, end).toString();
      if (!isKnownOperator(text) && end - myPosition > 1) {
        myPosition = end;
        return SqlTokens.PG_OP_CUSTOM;
      }
    }
    for (String op : OPERATORS) {
      if (matches(op)) {
        myPosition += op.length();
        return operatorType(op);
      }
    }
    // Consumes exactly one character, so an unknown character never stalls the scan.
    myPosition++;
    return SqlTokens.BAD_CHARACTER;
  }

  /** The token type of the line comment; MySQL gives its "#" comments a type of its own. */
  protected IElementType lineCommentType() {
    return SqlTokens.SQL_LINE_COMMENT;
  }

  private IElementType blockComment() {
    myPosition += 2;
    int depth = 1;
    while (myPosition < myBufferEnd) {
      char c = at(myPosition);
      if (c == '*' && at(myPosition + 1) == '/') {
        myPosition += 2;
        if (--depth == 0) return SqlTokens.SQL_BLOCK_COMMENT;
      }
      else if (myNestedComments && c == '/' && at(myPosition + 1) == '*') {
        myPosition += 2;
        depth++;
      }
      else {
        myPosition++;
      }
    }
    return SqlTokens.SQL_UNCLOSED_TOKEN;
  }

  /** A doubled closing quote stands for itself; with {@code escapes} so does a backslash pair. */
  private IElementType quoted(char close, IElementType type, boolean escapes) {
    myPosition++;
    while (myPosition < myBufferEnd) {
      char c = at(myPosition);
      if (escapes && c == '\\') {
        myPosition += 2;
        continue;
      }
      myPosition++;
      if (c == close) {
        if (at(myPosition) == close && myPosition < myBufferEnd) {
          myPosition++;
          continue;
        }
        return type;
      }
    }
    // A trailing backslash steps two characters and can pass the end by one; this clamps the
    // cursor back to the window end.
    myPosition = Math.min(myPosition, myBufferEnd);
    return SqlTokens.SQL_UNCLOSED_TOKEN;
  }

  private boolean isBracketName() {
    for (int i = myPosition + 1; i < myBufferEnd; i++) {
      char c = at(i);
      // True only when at least one character lies between the brackets; a newline first, or no
      // ']' at all, gives false.
      if (c == ']') return i > myPosition + 1;
      if (c == '\n') return false;
    }
    return false;
  }

  /** {@code $$...$$} or {@code $tag$...$tag$} as one string; null when no such quote starts here. */
  private IElementType dollarQuoted() {
    // The tag takes name characters other than '$' and stays empty when a digit follows the first
    // '$', so "$1" is no quote but "$a1$" is a tag.
    int i = myPosition + 1;
    while (i < myBufferEnd && isNamePart(at(i)) && at(i) != '$' && !Character.isDigit(at(myPosition + 1))) i++;
    if (at(i) != '$' || i >= myBufferEnd) return null;
    String tag = myBuffer.subSequence(myPosition, i + 1).toString();
    int close = indexOf(tag, i + 1);
    // If the closing tag is missing, the rest of the window is consumed; with it, "$a$ x $a$" is
    // one token.
    myPosition = close < 0 ? myBufferEnd : close + tag.length();
    return close < 0 ? SqlTokens.SQL_UNCLOSED_TOKEN : SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN;
  }

  private int indexOf(String s, int from) {
    for (int i = from; i + s.length() <= myBufferEnd; i++) {
      if (regionMatches(i, s)) return i;
    }
    return -1;
  }

  private IElementType number() {
    boolean isFloat = false;
    while (Character.isDigit(at(myPosition))) myPosition++;
    // A second period means a range, so "1..5" gives 1, "..", 5; "1." alone is a float.
    if (at(myPosition) == '.' && at(myPosition + 1) != '.') {
      isFloat = true;
      myPosition++;
      while (Character.isDigit(at(myPosition))) myPosition++;
    }
    char e = at(myPosition);
    // An exponent needs a digit, optionally after a sign: "2E-3" is a float, while "1e" gives 1
    // and then the word "e".
    if ((e == 'e' || e == 'E') && (Character.isDigit(at(myPosition + 1)) ||
                                   (at(myPosition + 1) == '+' || at(myPosition + 1) == '-') && Character.isDigit(at(myPosition + 2)))) {
      isFloat = true;
      myPosition += 2;
      while (Character.isDigit(at(myPosition))) myPosition++;
    }
    return isFloat ? SqlTokens.SQL_FLOAT_TOKEN : SqlTokens.SQL_INTEGER_TOKEN;
  }

  private boolean matches(String s) {
    // Bounds are tested first, since regionMatches reads the buffer with charAt rather than
    // through at.
    return myPosition + s.length() <= myBufferEnd && regionMatches(myPosition, s);
  }

  private boolean regionMatches(int offset, String s) {
    for (int i = 0; i < s.length(); i++) {
      if (myBuffer.charAt(offset + i) != s.charAt(i)) return false;
    }
    return true;
  }

  private static boolean isKnownOperator(String text) {
    for (String op : OPERATORS) {
      if (op.equals(text)) return true;
    }
    return false;
  }

  private boolean hasSpecialOperatorChar(int from, int to) {
    for (int i = from; i < to; i++) {
      if ("~!@#%^&|`?".indexOf(at(i)) >= 0) return true;
    }
    return false;
  }

  private static boolean isOperatorChar(char c) {
    return "+-*/<>=~!@#%^&|`?".indexOf(c) >= 0 && c != '\0';
  }

  protected boolean isNameStart(char c) {
    return Character.isLetter(c) || c == '_';
  }

  /**
   * '$' continues a word, so "v$session" is one word; subclasses may widen this set.
   */
  protected boolean isNamePart(char c) {
    return Character.isLetterOrDigit(c) || c == '_' || c == '$';
  }

  /**
   * Punctuation and "(+)" map to fixed token types; every other operator is looked up by its text
   * in SqlTokenRegistry.
   */
  private static IElementType operatorType(String op) {
    switch (op) {
      case ",": return SqlTokens.SQL_COMMA;
      case ";": return SqlTokens.SQL_SEMICOLON;
      case ".": return SqlTokens.SQL_PERIOD;
      case ":": return SqlTokens.SQL_COLON;
      case "(": return SqlTokens.SQL_LEFT_PAREN;
      case ")": return SqlTokens.SQL_RIGHT_PAREN;
      case "[": return SqlTokens.SQL_LEFT_BRACKET;
      case "]": return SqlTokens.SQL_RIGHT_BRACKET;
      case "{": return SqlTokens.SQL_LEFT_BRACE;
      case "}": return SqlTokens.SQL_RIGHT_BRACE;
      case "(+)": return SqlTokens.ORA_OP_JOIN;
      default: return com.intellij.sql.util.SqlTokenRegistry.getType(op);
    }
  }
}
