/*
 * Adds eight keyword token types to TsqlTypes, each fetched from SqlTokenRegistry by its text.
 * TsqlLexer registers this interface as the dialect's optional keywords.
 */
package com.intellij.sql.dialects.tsql;

import com.intellij.sql.dialects.sqlserver.TsqlTypes;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface TsqlOptionalKeywords extends TsqlTypes {
  /**
   * TsqlParser uses GO to end statement recovery and to close each batch.
   */
  SqlTokenType TSQL_GO = SqlTokenRegistry.getType("GO");
  SqlTokenType TSQL_UNKNOWN = SqlTokenRegistry.getType("UNKNOWN");
  SqlTokenType TSQL_TRUE = SqlTokenRegistry.getType("TRUE");
  SqlTokenType TSQL_FALSE = SqlTokenRegistry.getType("FALSE");
  SqlTokenType TSQL_ANY = SqlTokenRegistry.getType("ANY");
  SqlTokenType TSQL_SOME = SqlTokenRegistry.getType("SOME");
  SqlTokenType TSQL_ALL = SqlTokenRegistry.getType("ALL");
  SqlTokenType TSQL_ESCAPE = SqlTokenRegistry.getType("ESCAPE");
}
