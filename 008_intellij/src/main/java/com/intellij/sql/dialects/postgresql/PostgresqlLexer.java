/*
 * Extends the shared SQL lexer with PostgreSQL lookahead. After the base lexer yields a token,
 * lookAhead tries range operators, dollar quotation, custom parameters and multi-character
 * operators, in that order, and defers to the parent when none of them applies.
 * lookAheadCustomOperator emits its token through addToken and restarts the base lexer just past
 * the operator. The static block registers the token and keyword classes with the dialect once,
 * when the class loads.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.lexer.Lexer;
import com.intellij.psi.TokenType;
import com.intellij.psi.tree.IElementType;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._PostgreSqlLexer;

import org.jetbrains.annotations.Nullable;

public class PostgresqlLexer extends SqlLexer {
  static {
    // Registers the tokens and the reserved and optional keywords for PostgresqlDialect.INSTANCE
    // before any lexer instance exists.
    initTokensAndFunctions(PostgresqlTokens.class, PostgresqlReservedKeywords.class, PostgresqlOptionalKeywords.class, PostgresqlDialect.INSTANCE);
  }

  public PostgresqlLexer() {
    super(PostgresqlTokens.class, new _PostgreSqlLexer());
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    // The first check that matches wins. Dollar quoting is tried before custom operators, whose
    // character set also contains '$'.
    // A $tag$ ... $tag$ string the base lexer already took whole is kept as it is.
    if (baseLexer.getTokenType() == SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN
        || !lookAheadRangeOperator(baseLexer)
        && !lookAheadCustomQuotation(baseLexer)
        && !lookCustomParameterSimple(baseLexer)
        && !lookAheadCustomOperator(baseLexer)
       ) {
      // Reached for a whole custom-quoted token or when all four checks returned false.
      super.lookAhead(baseLexer);
    }
  }

  /**
   * Order matters here: lookAheadCustomOperator treats characters from index 7 onward (~ ! @ # % ^
   * & | ` ? $) differently from the first seven (+ - * / < > =).
   */
  private static final String OP_CHARS = "+-*/<>=~!@#%^&|`?$";

  private boolean lookAheadCustomOperator(Lexer baseLexer) {
    CharSequence bufferSequence = baseLexer.getBufferSequence();
    int tokenStart = baseLexer.getTokenStart();
    int tokenEnd = baseLexer.getTokenEnd();
    int bufferEnd = baseLexer.getBufferEnd();

    // The loop runs one step past bufferEnd and reads a 0 char there, so an operator that reaches
    // the end of the buffer still gets to the idx == -1 branch.
    for (int i = tokenStart; i <= bufferEnd; ++i) {
      char ch = i < bufferEnd ? bufferSequence.charAt(i): 0;
      int idx = ch > 0 ? OP_CHARS.indexOf(ch) : -1;
      if (idx == -1) {
        if (i == tokenStart) return false;
        String op = bufferSequence.subSequence(tokenStart, i).toString();
        int fix1 = op.indexOf("--");
        int fix2 = op.indexOf("/*");
        int fix3 = op.lastIndexOf("?"); // a trailing ? is cut off the operator
        i = Math.min(fix3 < 0 || fix3 != op.length() - 1 ? i : fix3 + tokenStart, Math.min(fix2 < 0 ? i : fix2 + tokenStart, fix1 < 0 ? i : fix1 + tokenStart));
        // If the cut run is exactly the base lexer's own token, that token is left to the normal
        // path.
        if (i == tokenEnd) return false;
        int oplen = i - tokenStart;
        if (oplen < 2) return false;
        boolean anychar = false;
        for (int j = 0; j < oplen; ++j) {
          char c = op.charAt(j);
          anychar |= OP_CHARS.indexOf(c) >= 7;
        }
        // A run made only of + - * / < > = may not end in + or -. For example, "<=-" in "a<=-1"
        // returns false, while "@-" is accepted because '@' sits at index 7 or later.
        if (!anychar && (op.charAt(oplen - 1) == '+' || op.charAt(oplen - 1) == '-')) return false;
        addToken(i, SqlTokens.PG_OP_CUSTOM);
        // Restarts the base lexer at the operator's end with state 0, so lexing resumes right
        // after the operator.
        baseLexer.start(bufferSequence, i, bufferEnd, 0);
        return true;
      }
    }

    return false;
  }

  private boolean lookAheadCustomQuotation(Lexer baseLexer) {
    // Records where the body starts (just after the opening tag), advances the base lexer past the
    // tag, and passes everything to the inherited processCustomQuotation with the custom quote
    // token types.
    String ident = getDollarQuotingIdent(baseLexer);
    if (ident == null) return false;
    int identLen = ident.length();
    int stringStart = baseLexer.getTokenStart() + identLen;
    baseLexer.advance();
    return processCustomQuotation(baseLexer, ident, stringStart, false, SqlTokens.SQL_CUSTOM_LQUOTE, SqlTokens.SQL_CUSTOM_RQUOTE, SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN);
  }

  @Nullable
  private static String getDollarQuotingIdent(Lexer baseLexer) {
    IElementType tokenType = baseLexer.getTokenType();
    String identText = tokenType == SqlTokens.SQL_IDENT_DELIMITED || tokenType == TokenType.BAD_CHARACTER ? baseLexer.getTokenText() : null;
    if (identText == null) return null;
    if (tokenType == TokenType.BAD_CHARACTER) return identText.startsWith("$$")? "$$" : null;
    int len = identText.length();
    return len >= 2 && identText.charAt(0) == '$' && identText.charAt(len - 1) == '$' ? identText : null;
  }
}
