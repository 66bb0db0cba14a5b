/*
 * Lexes T-SQL by wrapping _TsqlLexer in SqlLexer, after a static block registers the dialect's
 * token, reserved-keyword and optional-keyword classes once.
 */
package com.intellij.sql.dialects.tsql;

import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._TsqlLexer;

public class TsqlLexer extends SqlLexer {
  static {
    initTokensAndFunctions(TsqlTokens.class, TsqlReservedKeywords.class, TsqlOptionalKeywords.class, TsqlDialect.INSTANCE);
  }

  public TsqlLexer() {
    super(TsqlTokens.class, new _TsqlLexer());
  }
}
