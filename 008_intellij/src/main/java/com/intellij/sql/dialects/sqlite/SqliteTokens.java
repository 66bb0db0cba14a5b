/*
 * Combines the two SQLite keyword interfaces and adds five operator-word constants. Each constant
 * is looked up in SqlTokenRegistry by its text when the interface is initialised, so users of
 * SqliteTokens see these words alongside the keywords.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

/**
 * Joins the reserved and optional keyword constants into one type. The operator words the parser
 * reads through this interface are declared here too, so none of those names is ambiguous.
 */
public interface SqliteTokens extends SqliteReservedKeywords, SqliteOptionalKeywords {
  SqlTokenType SQLITE_GLOB = SqlTokenRegistry.getType("GLOB");
  SqlTokenType SQLITE_ISNULL = SqlTokenRegistry.getType("ISNULL");
  SqlTokenType SQLITE_MATCH = SqlTokenRegistry.getType("MATCH");
  SqlTokenType SQLITE_NOTNULL = SqlTokenRegistry.getType("NOTNULL");
  SqlTokenType SQLITE_REGEXP = SqlTokenRegistry.getType("REGEXP");
}
