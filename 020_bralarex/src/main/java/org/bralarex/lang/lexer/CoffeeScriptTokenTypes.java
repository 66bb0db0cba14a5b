/*
 * Declares the token types that the lexer produces and that the parser, highlighter and formatter
 * compare against. Extending JSTokenTypes makes every JavaScript token type, such as EQ, COMMA,
 * DOT, IDENTIFIER or ANDAND, reachable under this interface, and the bracket names below are other
 * names for the JavaScript objects, so a comparison with == matches whichever name is used. Each
 * new type is tied to CoffeeScriptLanguage.INSTANCE.
 */
package org.bralarex.lang.lexer;

import com.intellij.lang.javascript.JSTokenTypes;
import com.intellij.psi.tree.IElementType;
import com.intellij.psi.tree.TokenSet;

import org.bralarex.CoffeeScriptLanguage;

/**
 * Token types of CoffeeScript. Punctuation that JavaScript shares (parentheses, brackets, braces, comma,
 * semicolon, dot, "=") is the JavaScript token, so JavaScript-based code sees the same types; the rest are
 * CoffeeScript's own.
 */
public interface CoffeeScriptTokenTypes extends JSTokenTypes {
  /**
   * The same objects as LPAR, RPAR and the rest, so the lexer's "(" is JavaScript's LPAR.
   */
  IElementType PARENTHESIS_START = LPAR;
  IElementType PARENTHESIS_END = RPAR;
  IElementType BRACKET_START = LBRACKET;
  IElementType BRACKET_END = RBRACKET;
  IElementType BRACE_START = LBRACE;
  IElementType BRACE_END = RBRACE;

  /**
   * The lexer's word table maps the CoffeeScript keywords to these; words that JavaScript also
   * has, such as return or new, use the JavaScript types.
   */
  IElementType IF = new IElementType("IF", CoffeeScriptLanguage.INSTANCE);
  IElementType UNLESS = new IElementType("UNLESS", CoffeeScriptLanguage.INSTANCE);
  IElementType THEN = new IElementType("THEN", CoffeeScriptLanguage.INSTANCE);
  IElementType ELSE = new IElementType("ELSE", CoffeeScriptLanguage.INSTANCE);
  IElementType FOR = new IElementType("FOR", CoffeeScriptLanguage.INSTANCE);
  IElementType WHILE = new IElementType("WHILE", CoffeeScriptLanguage.INSTANCE);
  IElementType UNTIL = new IElementType("UNTIL", CoffeeScriptLanguage.INSTANCE);
  IElementType CATCH = new IElementType("CATCH", CoffeeScriptLanguage.INSTANCE);
  IElementType TRY = new IElementType("TRY", CoffeeScriptLanguage.INSTANCE);
  IElementType FINALLY = new IElementType("FINALLY", CoffeeScriptLanguage.INSTANCE);
  IElementType SWITCH = new IElementType("SWITCH", CoffeeScriptLanguage.INSTANCE);
  IElementType WHEN = new IElementType("WHEN", CoffeeScriptLanguage.INSTANCE);
  IElementType LOOP = new IElementType("LOOP", CoffeeScriptLanguage.INSTANCE);
  IElementType OF = new IElementType("OF", CoffeeScriptLanguage.INSTANCE);
  IElementType BY = new IElementType("BY", CoffeeScriptLanguage.INSTANCE);
  IElementType BREAK = new IElementType("BREAK", CoffeeScriptLanguage.INSTANCE);
  IElementType CONTINUE = new IElementType("CONTINUE", CoffeeScriptLanguage.INSTANCE);
  /** "this", or "@" standing for it. */
  IElementType THIS = new IElementType("THIS", CoffeeScriptLanguage.INSTANCE);
  /** "->" and "=>", which start a function. */
  IElementType FUNCTION_ARROW = new IElementType("FUNCTION_ARROW", CoffeeScriptLanguage.INSTANCE);

  /** "+=", "-=", "||=", "?=" and the other operators that assign the result of an operation. */
  IElementType COMPOUND_ASSIGN = new IElementType("COMPOUND_ASSIGN", CoffeeScriptLanguage.INSTANCE);

  /** "# ..." to the end of the line. */
  IElementType LINE_COMMENT = new IElementType("LINE_COMMENT", CoffeeScriptLanguage.INSTANCE);
  /** "### ... ###". */
  IElementType BLOCK_COMMENT = new IElementType("BLOCK_COMMENT", CoffeeScriptLanguage.INSTANCE);

  /** "#{" and "}" around an expression interpolated in a double-quoted string; the string's parts are string literals. */
  IElementType INTERPOLATION_START = new IElementType("INTERPOLATION_START", CoffeeScriptLanguage.INSTANCE);
  IElementType INTERPOLATION_END = new IElementType("INTERPOLATION_END", CoffeeScriptLanguage.INSTANCE);

  /** A heredoc string is its start quotes, its text and its end quotes. */
  IElementType HEREDOC_START = new IElementType("HEREDOC_START", CoffeeScriptLanguage.INSTANCE);
  /**
   * Absent in an empty heredoc, which is only its start and end tokens.
   */
  IElementType HEREDOC = new IElementType("HEREDOC", CoffeeScriptLanguage.INSTANCE);
  /**
   * Its three quote characters are the same as those of its start.
   */
  IElementType HEREDOC_END = new IElementType("HEREDOC_END", CoffeeScriptLanguage.INSTANCE);

  /**
   * Every JavaScript keyword plus the CoffeeScript ones; the highlighter gives the whole set the
   * keyword colour.
   */
  TokenSet COFFEE_KEYWORDS = TokenSet.orSet(KEYWORDS, TokenSet.create(IF, UNLESS, THEN, ELSE, FOR, WHILE, UNTIL, CATCH, TRY,
                                                                     FINALLY, SWITCH, WHEN, LOOP, OF, BY, BREAK, CONTINUE, THIS));
  /**
   * The spacing processor puts one space on each side of any token in this set.
   */
  TokenSet ASSIGNMENT_OPERATIONS = TokenSet.create(EQ, COMPOUND_ASSIGN);
}
