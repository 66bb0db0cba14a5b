/*
 * Lexes H2 SQL by wrapping the generated _H2Lexer. Before the default look-ahead runs, it
 * recognizes $$-delimited strings and emits custom quote tokens around their body. The static
 * block registers H2 tokens, keywords and functions once, when the class loads.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.lexer.Lexer;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._H2Lexer;

import org.jetbrains.annotations.Nullable;

public class H2Lexer extends SqlLexer {
   static {
    initTokensAndFunctions(H2Tokens.class, H2ReservedKeywords.class, H2OptionalKeywords.class, H2Dialect.INSTANCE);
  }

  public H2Lexer() {
    super(H2Tokens.class, new _H2Lexer());
  }

  @Override
  protected void lookAhead(Lexer baseLexer) {
    // The custom quotation is tried first. The default look-ahead runs only when the current token
    // is not a $$ delimiter.
    if (!lookAheadCustomQuotation(baseLexer)) {
      super.lookAhead(baseLexer);
    }
  }

  // $$some test$$ syntax
  private boolean lookAheadCustomQuotation(Lexer baseLexer) {
    // Example: if the token text is "$$", then ident is "$$", identLen is 2, and stringStart is
    // the token start plus 2, which is just past the opening delimiter.
    String ident = getDollarQuotingIdent(baseLexer);
    if (ident == null) return false;
    int identLen = ident.length();
    int stringStart = baseLexer.getTokenStart() + identLen;   // skip $$ etc

    // The start offset must be read before advancing. Advancing moves the base lexer onto the
    // string body, where processCustomQuotation begins.
    baseLexer.advance();    // eat starting dollar quotes

    return processCustomQuotation(baseLexer, ident, stringStart, false, SqlTokens.SQL_CUSTOM_LQUOTE, SqlTokens.SQL_CUSTOM_RQUOTE,
                                  SqlTokens.SQL_CUSTOM_QUOTED_STRING_TOKEN);
  }

  @Nullable
  private static String getDollarQuotingIdent(Lexer baseLexer) {
    // Only a delimited-identifier token whose entire text is exactly "$$" qualifies; any other
    // text returns null.
    if (baseLexer.getTokenType() != SqlTokens.SQL_IDENT_DELIMITED) return null;

    String identText = baseLexer.getTokenText();
    return "$$".equals(identText) ? identText : null;
  }
}
