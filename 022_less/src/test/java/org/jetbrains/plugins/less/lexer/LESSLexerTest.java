/*
 * Checks how LESSLexer splits LESS text into tokens by turning its output into a string of "TYPE
 * 'text'" entries and comparing it with the expected string. Both test helpers named lex drive the
 * lexer through start, getTokenType and advance, and leave out whitespace tokens, so the expected
 * strings never depend on spacing. Most tests lex a snippet from state 0. One test saves the
 * lexer's offset and state at a token inside a string and lexes again from there, to check that
 * lexing can resume mid-text.
 */
package org.jetbrains.plugins.less.lexer;

import static org.junit.Assert.assertEquals;

import com.intellij.psi.tree.IElementType;

import org.junit.Test;

public class LESSLexerTest {
  /** One "TYPE 'text'" per token, blank separated; whitespace tokens left out. */
  private static String lex(String text, int start, int state) {
    // Each call makes a new lexer, so no state carries over from one test or call to the next.
    final LESSLexer lexer = new LESSLexer();
    // The end is always the text's length, while start and state let a caller resume partway
    // through the text in a saved state.
    lexer.start(text, start, text.length(), state);
    final StringBuilder result = new StringBuilder();
    // The loop stops when getTokenType gives null, past the end of the text; advance sits in the
    // for header, so the continue below still moves on.
    for (IElementType type; (type = lexer.getTokenType()) != null; lexer.advance()) {
      // Tokens made only of spaces or line breaks are dropped, so a break such as the one between
      // "@import" lines never shows up in the expected strings.
      if (text.substring(lexer.getTokenStart(), lexer.getTokenEnd()).trim().isEmpty()) continue;
      result.append(type.getDebugName()).append(" '").append(text, lexer.getTokenStart(), lexer.getTokenEnd()).append("' ");
    }
    // Removes the blank that follows the last entry, and gives an empty string when every token
    // was whitespace.
    return result.toString().trim();
  }

  private static String lex(String text) {
    // Lexes the whole text from offset 0 in state 0, the lexer's starting state.
    return lex(text, 0, 0);
  }

  @Test
  public void variablesAtRulesAndComments() {
    // "@@name" is a single variable token, while "10px" becomes a number followed by an
    // identifier, and "5%" becomes a number followed by a percent sign.
    assertEquals("CSS_IMPORT_SYM '@import' CSS_STRING_TOKEN '\"a.less\"' CSS_SEMICOLON ';' "
                 + "LESS_IMPORT_ONCE_SYM '@import-once' CSS_STRING_TOKEN ''b'' CSS_SEMICOLON ';' "
                 + "LESS_COMMENT '// note' CSS_COMMENT '/* x */' "
                 + "LESS_VARIABLE '@base-color' CSS_COLON ':' CSS_HASH '#f938ab' CSS_SEMICOLON ';' "
                 + "LESS_VARIABLE '@@name' CSS_COLON ':' CSS_NUMBER '10' CSS_IDENT 'px' CSS_PLUS '+' CSS_NUMBER '5' CSS_PERCENT '%'",
                 lex("@import \"a.less\";\n@import-once 'b';\n// note\n/* x */\n@base-color: #f938ab;\n@@name: 10px + 5%"));
  }

  @Test
  public void mixinWithGuardsAndRestArguments() {
    // "=<" is lexed as LESS_LEQ, ">=" as LESS_GEQ, and "..." after "@rest" as a single
    // LESS_THREE_DOTS token.
    assertEquals("CSS_PERIOD '.' CSS_FUNCTION_TOKEN 'm' CSS_LPAREN '(' LESS_VARIABLE '@a' CSS_COLON ':' CSS_NUMBER '2' "
                 + "CSS_COMMA ',' LESS_VARIABLE '@rest' LESS_THREE_DOTS '...' CSS_RPAREN ')' "
                 + "LESS_WHEN 'when' CSS_LPAREN '(' LESS_VARIABLE '@a' LESS_GEQ '>=' CSS_NUMBER '0' CSS_RPAREN ')' "
                 + "LESS_AND 'and' LESS_NOT 'not' CSS_LPAREN '(' LESS_VARIABLE '@a' LESS_LEQ '=<' CSS_NUMBER '9' CSS_RPAREN ')' "
                 + "LESS_OR 'or' CSS_LPAREN '(' LESS_VARIABLE '@a' LESS_LT '<' CSS_NUMBER '1' CSS_RPAREN ')' CSS_LBRACE '{' "
                 + "LESS_AMPERSAND '&' CSS_COLON ':' CSS_IDENT 'hover' CSS_LBRACE '{' CSS_RBRACE '}' "
                 + "CSS_HASH '#ns' CSS_GT '>' CSS_PERIOD '.' CSS_IDENT 'x' CSS_SEMICOLON ';' CSS_RBRACE '}'",
                 lex(".m(@a: 2, @rest...) when (@a >= 0) and not (@a =< 9) or (@a < 1) {\n  &:hover {}\n  #ns > .x;\n}"));
  }

  @Test
  public void interpolationInSelectorsAndStrings() {
    // An interpolation inside a string splits it: "~\"x @{v} y\"" gives the string pieces '"x '
    // and ' y"' around the @{ v } tokens, and each quote of '@{w}' is a string token of its own.
    assertEquals("CSS_PERIOD '.' CSS_IDENT 'a' LESS_INTERPOLATION_PREFIX '@{' LESS_VARIABLE 'b' LESS_INTERPOLATION_SUFFIX '}' "
                 + "CSS_IDENT 'c' CSS_HASH '#' LESS_INTERPOLATION_PREFIX '@{' LESS_VARIABLE 'id' LESS_INTERPOLATION_SUFFIX '}' "
                 + "CSS_TILDA '~' CSS_STRING_TOKEN '\"x ' LESS_INTERPOLATION_PREFIX '@{' LESS_VARIABLE 'v' "
                 + "LESS_INTERPOLATION_SUFFIX '}' CSS_STRING_TOKEN ' y\"' CSS_STRING_TOKEN ''' LESS_INTERPOLATION_PREFIX '@{' "
                 + "LESS_VARIABLE 'w' LESS_INTERPOLATION_SUFFIX '}' CSS_STRING_TOKEN '''",
                 lex(".a@{b}c #@{id} ~\"x @{v} y\" '@{w}'"));
  }

  @Test
  public void urlsJavaScriptAndImportant() {
    // The spaces inside "url( img/a.png )" are dropped as whitespace, which leaves the bare
    // CSS_URL token, while a quoted argument is lexed as a string token.
    assertEquals("CSS_URI_START 'url' CSS_LPAREN '(' CSS_URL 'img/a.png' CSS_RPAREN ')' "
                 + "CSS_URI_START 'url' CSS_LPAREN '(' CSS_STRING_TOKEN '\"b.png\"' CSS_RPAREN ')' "
                 + "LESS_JS_CODE_DELIM '`' LESS_JS_CODE '\"a\".length' LESS_JS_CODE_DELIM '`' CSS_IMPORTANT '!important'",
                 lex("url( img/a.png ) url(\"b.png\") `\"a\".length` !important"));
  }

  @Test
  public void restartInsideAStringInterpolationGivesTheSameTokens() {
    final String text = "@a: \"x @{v} y\";";
    final LESSLexer lexer = new LESSLexer();
    lexer.start(text, 0, text.length(), 0);
    // Skips "@a" at offset 0 and stops at the first variable after it, the "v" inside the
    // interpolation, where getState holds the lexer's state inside the string.
    while (lexer.getTokenType() != LESSTokenTypes.VARIABLE || lexer.getTokenStart() == 0) {
      lexer.advance();
    }
    // restart at "v" in the state the lexer had there
    assertEquals("LESS_VARIABLE 'v' LESS_INTERPOLATION_SUFFIX '}' CSS_STRING_TOKEN ' y\"' CSS_SEMICOLON ';'",
                 lex(text, lexer.getTokenStart(), lexer.getState()));
  }

  /**
   * The 10000 ms timeout makes the test fail instead of hanging if the lexer stops advancing at
   * the backslash.
   */
  @Test(timeout = 10000)
  public void backslashBeforeALineBreakIsNotAnIdentifier() {
    // the backslash escapes nothing, so it is a character of its own and the lexer goes on past it
    assertEquals("CSS_PERIOD '.' CSS_IDENT 'a' CSS_LBRACE '{' CSS_IDENT 'b' CSS_COLON ':' CSS_IDENT 'c' BAD_CHARACTER '\\' "
                 + "CSS_SEMICOLON ';' CSS_RBRACE '}'",
                 lex(".a { b: c\\\n; }"));
  }
}
