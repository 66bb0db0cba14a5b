/*
 * Splits CoffeeScript text into tokens. start lexes the whole range at once: it calls tokenEnd
 * repeatedly, which reads one token, sets myType and returns its end, and records each token's
 * type and start offset; the iteration methods then only walk those lists through myIndex.
 * tokenEnd decides by the tokens already recorded, by the last type that is neither whitespace nor
 * a comment, and by three pieces of state for double-quoted strings with interpolations. A
 * character that starts no token becomes a single BAD_CHARACTER.
 */
package org.bralarex.lang.lexer;

import com.intellij.lexer.LexerBase;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * The CoffeeScript lexer. Line breaks and indentation are whitespace tokens: the parser reads the indentation of a
 * line from the text. The whole range is split at start, since whether "/" starts a regular expression depends on
 * the token before it.
 */
public class CoffeeScriptLexer extends LexerBase {
  private static final Map<String, IElementType> ourKeywords = new HashMap<String, IElementType>();
  /**
   * Tried in this order, so a longer operator must stand before any operator it starts with: "a
   * ||= b" matches "||=" before "||" and "|". Entry k pairs with entry k of ourOperatorTypes, so
   * both arrays must keep the same length and order.
   */
  private static final String[] ourOperators = {
    "...", "||=", "&&=", ">>>", "->", "=>", "..", "==", "!=", "<=", ">=", "&&", "||", "++", "--", "+=", "-=", "*=", "/=",
    "%=", "?=", "<<", ">>", "=", "<", ">", "+", "-", "*", "/", "%", "!", "?", ":", ",", ";", ".", "(", ")", "[", "]", "{",
    "}", "@", "&", "|", "^"
  };
  /**
   * Several spellings share a type: all the "x=" forms give COMPOUND_ASSIGN, "->" and "=>" give
   * FUNCTION_ARROW, and "@" gives THIS, the same type as the word this.
   */
  private static final IElementType[] ourOperatorTypes = {
    CoffeeScriptTokenTypes.DOT_DOT_DOT, CoffeeScriptTokenTypes.COMPOUND_ASSIGN, CoffeeScriptTokenTypes.COMPOUND_ASSIGN,
    CoffeeScriptTokenTypes.GTGTGT, CoffeeScriptTokenTypes.FUNCTION_ARROW, CoffeeScriptTokenTypes.FUNCTION_ARROW,
    CoffeeScriptTokenTypes.DOT_DOT, CoffeeScriptTokenTypes.EQEQ, CoffeeScriptTokenTypes.NE, CoffeeScriptTokenTypes.LE,
    CoffeeScriptTokenTypes.GE, CoffeeScriptTokenTypes.ANDAND, CoffeeScriptTokenTypes.OROR, CoffeeScriptTokenTypes.PLUSPLUS,
    CoffeeScriptTokenTypes.MINUSMINUS, CoffeeScriptTokenTypes.COMPOUND_ASSIGN, CoffeeScriptTokenTypes.COMPOUND_ASSIGN,
    CoffeeScriptTokenTypes.COMPOUND_ASSIGN, CoffeeScriptTokenTypes.COMPOUND_ASSIGN, CoffeeScriptTokenTypes.COMPOUND_ASSIGN,
    CoffeeScriptTokenTypes.COMPOUND_ASSIGN, CoffeeScriptTokenTypes.LTLT, CoffeeScriptTokenTypes.GTGT, CoffeeScriptTokenTypes.EQ,
    CoffeeScriptTokenTypes.LT, CoffeeScriptTokenTypes.GT, CoffeeScriptTokenTypes.PLUS, CoffeeScriptTokenTypes.MINUS,
    CoffeeScriptTokenTypes.MULT, CoffeeScriptTokenTypes.DIV, CoffeeScriptTokenTypes.PERC, CoffeeScriptTokenTypes.EXCL,
    CoffeeScriptTokenTypes.QUEST, CoffeeScriptTokenTypes.COLON, CoffeeScriptTokenTypes.COMMA, CoffeeScriptTokenTypes.SEMICOLON,
    CoffeeScriptTokenTypes.DOT, CoffeeScriptTokenTypes.PARENTHESIS_START, CoffeeScriptTokenTypes.PARENTHESIS_END,
    CoffeeScriptTokenTypes.BRACKET_START, CoffeeScriptTokenTypes.BRACKET_END, CoffeeScriptTokenTypes.BRACE_START,
    CoffeeScriptTokenTypes.BRACE_END, CoffeeScriptTokenTypes.THIS, CoffeeScriptTokenTypes.AND, CoffeeScriptTokenTypes.OR,
    CoffeeScriptTokenTypes.XOR
  };

  static {
    // Word and type alternate: even indexes hold the word and the next index its type. Several
    // words share a type, so "yes" and "on" lex exactly like "true", and "and" like "&&".
    Object[] keywords = {
      "if", CoffeeScriptTokenTypes.IF, "unless", CoffeeScriptTokenTypes.UNLESS, "then", CoffeeScriptTokenTypes.THEN,
      "else", CoffeeScriptTokenTypes.ELSE, "for", CoffeeScriptTokenTypes.FOR, "while", CoffeeScriptTokenTypes.WHILE,
      "until", CoffeeScriptTokenTypes.UNTIL, "loop", CoffeeScriptTokenTypes.LOOP, "try", CoffeeScriptTokenTypes.TRY,
      "catch", CoffeeScriptTokenTypes.CATCH, "finally", CoffeeScriptTokenTypes.FINALLY, "switch", CoffeeScriptTokenTypes.SWITCH,
      "when", CoffeeScriptTokenTypes.WHEN, "of", CoffeeScriptTokenTypes.OF, "by", CoffeeScriptTokenTypes.BY,
      "break", CoffeeScriptTokenTypes.BREAK, "continue", CoffeeScriptTokenTypes.CONTINUE, "this", CoffeeScriptTokenTypes.THIS,
      "in", CoffeeScriptTokenTypes.IN_KEYWORD, "instanceof", CoffeeScriptTokenTypes.INSTANCEOF_KEYWORD,
      "return", CoffeeScriptTokenTypes.RETURN_KEYWORD, "throw", CoffeeScriptTokenTypes.THROW_KEYWORD,
      "new", CoffeeScriptTokenTypes.NEW_KEYWORD, "class", CoffeeScriptTokenTypes.CLASS_KEYWORD,
      "extends", CoffeeScriptTokenTypes.EXTENDS_KEYWORD, "null", CoffeeScriptTokenTypes.NULL_KEYWORD,
      "true", CoffeeScriptTokenTypes.TRUE_KEYWORD, "yes", CoffeeScriptTokenTypes.TRUE_KEYWORD, "on", CoffeeScriptTokenTypes.TRUE_KEYWORD,
      "false", CoffeeScriptTokenTypes.FALSE_KEYWORD, "no", CoffeeScriptTokenTypes.FALSE_KEYWORD, "off", CoffeeScriptTokenTypes.FALSE_KEYWORD,
      "and", CoffeeScriptTokenTypes.ANDAND, "or", CoffeeScriptTokenTypes.OROR, "not", CoffeeScriptTokenTypes.EXCL,
      "is", CoffeeScriptTokenTypes.EQEQEQ, "isnt", CoffeeScriptTokenTypes.NEQEQ
    };
    for (int i = 0; i < keywords.length; i += 2) ourKeywords.put((String)keywords[i], (IElementType)keywords[i + 1]);
  }

  private CharSequence myBuffer;
  private int myEnd;
  private final List<IElementType> myTypes = new ArrayList<IElementType>();
  private final List<Integer> myStarts = new ArrayList<Integer>();
  private int myIndex;

  @Override
  public void start(CharSequence buffer, int startOffset, int endOffset, int initialState) {
    // The initial state is not used: every start lexes the range from scratch and resets all
    // string and interpolation state.
    myBuffer = buffer;
    myEnd = endOffset;
    myTypes.clear();
    myStarts.clear();
    myIndex = 0;
    myInterpolations.clear();
    myStringPart = false;
    myInterpolationNext = false;
    IElementType last = null;
    // last skips whitespace and comments, so a comment between two tokens does not change how the
    // second one is read.
    for (int i = startOffset; i < endOffset; ) {
      int end = tokenEnd(i, last);
      IElementType type = myType;
      myTypes.add(type);
      myStarts.add(i);
      if (type != CoffeeScriptTokenTypes.WHITE_SPACE && !CoffeeScriptTokenSets.COMMENTS_TOKEN_SET.contains(type)) last = type;
      i = end;
    }
    // A closing entry: token k always spans myStarts[k] to myStarts[k + 1], and an empty range
    // leaves only this entry.
    myStarts.add(endOffset);
  }

  private IElementType myType;
  /** The brace depth inside each open interpolation, innermost first. */
  private final java.util.Deque<Integer> myInterpolations = new java.util.ArrayDeque<Integer>();
  /** The next token goes on with a double-quoted string after an interpolation. */
  private boolean myStringPart;
  /** The next token opens an interpolation. */
  private boolean myInterpolationNext;

  /** Reads the token at i: sets myType and gives where it ends. */
  private int tokenEnd(int i, IElementType last) {
    char c = myBuffer.charAt(i);
    IElementType previous = myTypes.isEmpty() ? null : myTypes.get(myTypes.size() - 1);
    // Heredoc state comes from the previous token alone: after the opening or the text of a
    // heredoc, the next token is either closing quotes equal to the opening three or the text up
    // to them. '''ab''' gives HEREDOC_START 0-3, HEREDOC 3-5 and HEREDOC_END 5-8; without closing
    // quotes the text runs to the end.
    if (previous == CoffeeScriptTokenTypes.HEREDOC_START || previous == CoffeeScriptTokenTypes.HEREDOC) {
      String quotes = myBuffer.subSequence(myStarts.get(lastHeredocStart()), myStarts.get(lastHeredocStart()) + 3).toString();
      if (startsWith(i, quotes)) {
        myType = CoffeeScriptTokenTypes.HEREDOC_END;
        return i + 3;
      }
      myType = CoffeeScriptTokenTypes.HEREDOC;
      int close = indexOf(quotes, i);
      return close < 0 ? myEnd : close;
    }
    // Set after an interpolation's closing brace: what follows is the rest of the same
    // double-quoted string, up to its quote or the next "#{", unless a "#{" comes at once.
    if (myStringPart) {
      myStringPart = false;
      if (!startsWith(i, "#{")) {
        myType = CoffeeScriptTokenTypes.STRING_LITERAL;
        return stringPartEnd(i);
      }
      myInterpolationNext = true;
    }
    if (myInterpolationNext) {
      myInterpolationNext = false;
      myInterpolations.push(0);
      myType = CoffeeScriptTokenTypes.INTERPOLATION_START;
      return i + 2;
    }
    // Inside an interpolation braces are counted: "{" goes one level deeper, "}" at depth 0 ends
    // the interpolation and hands back to the string, and any other "}" goes one level up and
    // falls through to be lexed as BRACE_END. In the string "a#{ {b: 1} }c" the inner braces go
    // from 0 to 1 and back, and the last "}" closes the interpolation.
    if (!myInterpolations.isEmpty() && (c == '{' || c == '}')) {
      int depth = myInterpolations.pop();
      if (c == '}' && depth == 0) {
        myType = CoffeeScriptTokenTypes.INTERPOLATION_END;
        myStringPart = true;
        return i + 1;
      }
      myInterpolations.push(c == '{' ? depth + 1 : depth - 1);
    }
    // One token covers the whole run of spaces, tabs and line breaks, so it may hold several
    // lines; the parser reads line breaks and columns from its text.
    if (c == ' ' || c == '\t' || c == '\n' || c == '\r') {
      myType = CoffeeScriptTokenTypes.WHITE_SPACE;
      while (i < myEnd && " \t\n\r".indexOf(myBuffer.charAt(i)) >= 0) i++;
      return i;
    }
    // "###" opens a block comment that ends after the next "###", or at the end when there is
    // none; "####" and longer runs of "#" fall to the line comment below.
    if (startsWith(i, "###") && !startsWith(i, "####")) {
      myType = CoffeeScriptTokenTypes.BLOCK_COMMENT;
      int close = indexOf("###", i + 3);
      return close < 0 ? myEnd : close + 3;
    }
    // Runs to the line break but leaves it out, so the newline lands in the following whitespace
    // token.
    if (c == '#') {
      myType = CoffeeScriptTokenTypes.LINE_COMMENT;
      while (i < myEnd && myBuffer.charAt(i) != '\n') i++;
      return i;
    }
    // Checked before the single quote characters, or '''a''' would lex as an empty string followed
    // by more strings.
    if (startsWith(i, "\"\"\"") || startsWith(i, "'''")) {
      myType = CoffeeScriptTokenTypes.HEREDOC_START;
      return i + 3;
    }
    // The string part ends at its quote or just before a "#{"; in the second case stringPartEnd
    // sets myInterpolationNext, so the next token is INTERPOLATION_START.
    if (c == '"') {
      myType = CoffeeScriptTokenTypes.STRING_LITERAL;
      return stringPartEnd(i + 1);
    }
    if (c == '\'') {
      myType = CoffeeScriptTokenTypes.SINGLE_QUOTE_STRING_LITERAL;
      return stringEnd(i + 1);
    }
    // A "." followed by a digit, as in ".5", starts a number too, but not right after a DOT_DOT
    // token.
    if (Character.isDigit(c) || c == '.' && i + 1 < myEnd && Character.isDigit(myBuffer.charAt(i + 1)) && last != CoffeeScriptTokenTypes.DOT_DOT) {
      myType = CoffeeScriptTokenTypes.NUMERIC_LITERAL;
      return numberEnd(i);
    }
    // Identifier characters follow the Java rules, so "_" and "$" belong to names; the whole word
    // is looked up in ourKeywords.
    if (Character.isJavaIdentifierStart(c)) {
      int end = i;
      while (end < myEnd && Character.isJavaIdentifierPart(myBuffer.charAt(end))) end++;
      IElementType keyword = ourKeywords.get(myBuffer.subSequence(i, end).toString());
      // after a dot a keyword is a property name
      myType = keyword != null && last != CoffeeScriptTokenTypes.DOT ? keyword : CoffeeScriptTokenTypes.IDENTIFIER;
      return end;
    }
    // after a value "/" divides, unless it opens an argument: "f /x/" (a space before it, none after)
    if (c == '/' && (!endsValue(last) || last == CoffeeScriptTokenTypes.IDENTIFIER && i > 0 && myBuffer.charAt(i - 1) == ' ' &&
                                         i + 1 < myEnd && " =".indexOf(myBuffer.charAt(i + 1)) < 0)) {
      // At the start of the text or after "=", "(" or ",", a "/" tries a regular expression; "a /
      // b" and "a/b" divide, "f /x/" is a regular expression, and "a /= b" is "/=". When the line
      // holds no closing "/", regexpEnd gives -1 and the "/" is lexed as an operator below.
      int end = regexpEnd(i + 1);
      if (end > 0) {
        myType = CoffeeScriptTokenTypes.REGEXP_LITERAL;
        return end;
      }
    }
    for (int k = 0; k < ourOperators.length; k++) {
      if (startsWith(i, ourOperators[k])) {
        myType = ourOperatorTypes[k];
        return i + ourOperators[k].length();
      }
    }
    myType = TokenType.BAD_CHARACTER;
    return i + 1;
  }

  /**
   * Called only when the previous token is HEREDOC_START or HEREDOC, and a HEREDOC token only ever
   * follows a HEREDOC_START, so the backward search always finds one.
   */
  private int lastHeredocStart() {
    int k = myTypes.size() - 1;
    while (myTypes.get(k) != CoffeeScriptTokenTypes.HEREDOC_START) k--;
    return k;
  }

  /** Whether a token of this type ends a value, so that "/" after it divides. */
  private static boolean endsValue(IElementType type) {
    return type == CoffeeScriptTokenTypes.IDENTIFIER || type == CoffeeScriptTokenTypes.NUMERIC_LITERAL ||
           type == CoffeeScriptTokenTypes.STRING_LITERAL || type == CoffeeScriptTokenTypes.SINGLE_QUOTE_STRING_LITERAL ||
           type == CoffeeScriptTokenTypes.PARENTHESIS_END || type == CoffeeScriptTokenTypes.BRACKET_END ||
           type == CoffeeScriptTokenTypes.BRACE_END || type == CoffeeScriptTokenTypes.THIS ||
           type == CoffeeScriptTokenTypes.HEREDOC_END || type == CoffeeScriptTokenTypes.TRUE_KEYWORD ||
           type == CoffeeScriptTokenTypes.FALSE_KEYWORD || type == CoffeeScriptTokenTypes.NULL_KEYWORD;
  }

  /** The end of a single-quoted string that opened before i: escapes skipped. */
  private int stringEnd(int i) {
    while (i < myEnd) {
      char c = myBuffer.charAt(i);
      if (c == '\\') i++;
      else if (c == '\'') return i + 1;
      i++;
    }
    return myEnd;
  }

  /** The end of a part of a double-quoted string from i: its closing quote, or an interpolation's "#{" (which follows). */
  private int stringPartEnd(int i) {
    while (i < myEnd) {
      char c = myBuffer.charAt(i);
      if (c == '\\') {
        i += 2;
        continue;
      }
      if (c == '#' && startsWith(i, "#{")) {
        myInterpolationNext = true;
        return i;
      }
      if (c == '"') return i + 1;
      i++;
    }
    return myEnd;
  }

  /**
   * Hex digits after "0x" or "0X"; otherwise digits, a fraction only when a digit follows the ".",
   * and an exponent only when digits follow the "e" and its optional sign. "1.5e-3" is one number,
   * "1.." stops before the dots, and "2e" gives the number 2 and the identifier e.
   */
  private int numberEnd(int i) {
    if (startsWith(i, "0x") || startsWith(i, "0X")) {
      i += 2;
      while (i < myEnd && Character.digit(myBuffer.charAt(i), 16) >= 0) i++;
      return i;
    }
    while (i < myEnd && Character.isDigit(myBuffer.charAt(i))) i++;
    if (i + 1 < myEnd && myBuffer.charAt(i) == '.' && Character.isDigit(myBuffer.charAt(i + 1))) {
      i++;
      while (i < myEnd && Character.isDigit(myBuffer.charAt(i))) i++;
    }
    if (i < myEnd && (myBuffer.charAt(i) == 'e' || myBuffer.charAt(i) == 'E')) {
      int j = i + 1;
      if (j < myEnd && (myBuffer.charAt(j) == '+' || myBuffer.charAt(j) == '-')) j++;
      if (j < myEnd && Character.isDigit(myBuffer.charAt(j))) {
        i = j;
        while (i < myEnd && Character.isDigit(myBuffer.charAt(i))) i++;
      }
    }
    return i;
  }

  /** The end of a regular expression whose body starts at i (flags included), or -1 when the line holds no closing "/". */
  private int regexpEnd(int i) {
    boolean inClass = false;
    while (i < myEnd && myBuffer.charAt(i) != '\n') {
      char c = myBuffer.charAt(i);
      if (c == '\\') {
        i += 2;
        continue;
      }
      if (c == '[') inClass = true;
      else if (c == ']') inClass = false;
      else if (c == '/' && !inClass) {
        i++;
        while (i < myEnd && Character.isLetter(myBuffer.charAt(i))) i++;
        return i;
      }
      i++;
    }
    return -1;
  }

  /**
   * False when s would run past myEnd, so no caller reads beyond the range.
   */
  private boolean startsWith(int i, String s) {
    return i + s.length() <= myEnd && myBuffer.subSequence(i, i + s.length()).toString().equals(s);
  }

  private int indexOf(String s, int from) {
    for (int i = from; i + s.length() <= myEnd; i++) {
      if (startsWith(i, s)) return i;
    }
    return -1;
  }

  /**
   * Reports 0 only before the first advance and 1 at every later position, the end included.
   */
  @Override
  public int getState() {
    // lexing depends on the tokens before, so only the start of the range is a safe place to restart
    return myIndex == 0 ? 0 : 1;
  }

  @Override
  public IElementType getTokenType() {
    return myIndex < myTypes.size() ? myTypes.get(myIndex) : null;
  }

  @Override
  public int getTokenStart() {
    return myStarts.get(myIndex);
  }

  @Override
  public int getTokenEnd() {
    // At the end myIndex equals the token count and the clamp picks the closing entry of myStarts,
    // so both start and end there are endOffset, and getTokenType gives null.
    return myStarts.get(Math.min(myIndex + 1, myStarts.size() - 1));
  }

  @Override
  public void advance() {
    if (myIndex < myTypes.size()) myIndex++;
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
