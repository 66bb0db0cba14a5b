/*
 * Lexes Oracle SQL by running the shared SqlLexer over the _OracleLexer scanner with Oracle's
 * token and keyword sets. Before the base look-ahead, it turns a q or nq identifier followed by an
 * alternatively quoted body into one string token.
 */
package com.intellij.sql.dialects.oracle;

import com.intellij.lexer.FlexLexer;
import com.intellij.lexer.Lexer;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._OracleLexer;

/**
 * Lexer of the Oracle dialect: Oracle's keywords on the SQL scanner, plus the alternative quoting
 * {@code q'<c>...<c>'} (and {@code nq'...'}), where the closing character is the matching bracket
 * of an opening {@code [ ( { <} or the opening character itself.
 */
public class OracleLexer extends SqlLexer {
  static {
    // Registers the Oracle token and keyword classes once, when the class loads, before any
    // instance lexes.
    initTokensAndFunctions(OracleTokens.class, OracleReservedKeywords.class, OracleOptionalKeywords.class, OracleDialect.INSTANCE);
  }

  public OracleLexer() {
    this(OracleTokens.class, new _OracleLexer());
  }

  public OracleLexer(Class tokenClass, FlexLexer flexLexer) {
    super(tokenClass, flexLexer);
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    if (lookAheadQuotedString(baseLexer)) return;
    super.lookAhead(baseLexer);
  }

  /** {@code q'[it's]'}: one string token up to the closing character and quote. */
  private boolean lookAheadQuotedString(Lexer baseLexer) {
    if (baseLexer.getTokenType() != SqlTokens.SQL_IDENT) return false;
    String text = baseLexer.getTokenText();
    if (!text.equalsIgnoreCase("q") && !text.equalsIgnoreCase("nq")) return false;
    CharSequence buffer = baseLexer.getBufferSequence();
    int quote = baseLexer.getTokenEnd();
    int end = baseLexer.getBufferEnd();
    // Needs a quote and an opening character with room after them, and whitespace cannot open the
    // body. For q'[it's]' the opening character is '[' and the closing one ']', so the scan stops
    // at "]'" and the inner quote does not end the string.
    if (quote + 2 >= end || buffer.charAt(quote) != '\'') return false;
    char open = buffer.charAt(quote + 1);
    if (Character.isWhitespace(open)) return false;
    char close = open == '[' ? ']' : open == '(' ? ')' : open == '{' ? '}' : open == '<' ? '>' : open;
    for (int i = quote + 2; i + 1 < end; i++) {
      if (buffer.charAt(i) == close && buffer.charAt(i + 1) == '\'') {
        addToken(i + 2, SqlTokens.SQL_STRING_TOKEN);
        // Restarts the base lexer in state 0 just past the closing quote. An unclosed body returns
        // false and normal lexing goes on.
        baseLexer.start(buffer, i + 2, end, 0);
        return true;
      }
    }
    return false;
  }
}
