/*
 * Sybase lexer: the static block registers this dialect's token and keyword classes with SqlLexer
 * once, at class load. Each instance wraps a new generated _SybaseLexer.
 */
package com.intellij.sql.dialects.sybase;

import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._SybaseLexer;

public class SybaseLexer extends SqlLexer {
  static {
    initTokensAndFunctions(
      SybaseTokens.class,
      SybaseReservedKeywords.class,
      SybaseOptionalKeywords.class,
      SybaseDialect.INSTANCE
    );
  }

  public SybaseLexer() {
    super(SybaseTokens.class, new _SybaseLexer());
  }
}
