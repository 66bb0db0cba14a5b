/*
 * Declares MySQL keyword token types looked up by name in SqlTokenRegistry. MysqlLexer registers
 * this interface as its optional keywords and compares token text with MYSQL_DELIMITER.toString()
 * to detect the DELIMITER command.
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface MysqlOptionalKeywords extends MysqlTypes {
  SqlTokenType MYSQL_SOUNDS = SqlTokenRegistry.getType("SOUNDS");
  SqlTokenType MYSQL_DELIMITER = SqlTokenRegistry.getType("DELIMITER");
  SqlTokenType MYSQL_ESCAPE = SqlTokenRegistry.getType("ESCAPE");
  SqlTokenType MYSQL_UNKNOWN = SqlTokenRegistry.getType("UNKNOWN");
  SqlTokenType MYSQL_TRUE = SqlTokenRegistry.getType("TRUE");
  SqlTokenType MYSQL_FALSE = SqlTokenRegistry.getType("FALSE");
  SqlTokenType MYSQL_ANY = SqlTokenRegistry.getType("ANY");
  SqlTokenType MYSQL_SOME = SqlTokenRegistry.getType("SOME");
  SqlTokenType MYSQL_ALL = SqlTokenRegistry.getType("ALL");
}
