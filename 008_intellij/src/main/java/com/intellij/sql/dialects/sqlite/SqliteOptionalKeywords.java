/*
 * Declares the words that SqliteLexer registers as optional rather than reserved keywords, each a
 * token type obtained from SqlTokenRegistry by its spelling; the interface also inherits the
 * members of SqliteTypes.
 */
package com.intellij.sql.dialects.sqlite;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface SqliteOptionalKeywords extends SqliteTypes {
  SqlTokenType SQLITE_LIKE = SqlTokenRegistry.getType("LIKE");
  SqlTokenType SQLITE_GLOB = SqlTokenRegistry.getType("GLOB");
  SqlTokenType SQLITE_UNKNOWN = SqlTokenRegistry.getType("UNKNOWN");
  SqlTokenType SQLITE_TRUE = SqlTokenRegistry.getType("TRUE");
  SqlTokenType SQLITE_FALSE = SqlTokenRegistry.getType("FALSE");
  SqlTokenType SQLITE_ANY = SqlTokenRegistry.getType("ANY");
  SqlTokenType SQLITE_SOME = SqlTokenRegistry.getType("SOME");
}
