/*
 * Adapts the generated _SqliteLexer to the shared SQL lexer; the static block registers SQLite's
 * token, reserved and optional keyword tables once, when the class is initialized, before any
 * instance exists.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.sql.psi.impl.lexer.SqlLexer;
import com.intellij.sql.psi.impl.lexer._SqliteLexer;

public class SqliteLexer extends SqlLexer {
  static {
    initTokensAndFunctions(SqliteTokens.class, SqliteReservedKeywords.class, SqliteOptionalKeywords.class, SqliteDialect.INSTANCE);
  }

  public SqliteLexer() {
    super(SqliteTokens.class, new _SqliteLexer());
  }
}
