/*
 * Gathers the keyword constants of MysqlReservedKeywords and MysqlOptionalKeywords into one
 * interface, and adds a line-comment token type built with MysqlDialect.INSTANCE and a registry
 * type for "//".
 */
package com.intellij.sql.dialects.mysql;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

@SuppressWarnings("SpellCheckingInspection")
public interface MysqlTokens extends MysqlReservedKeywords, MysqlOptionalKeywords {
  SqlTokenType MYSQL_LINE_COMMENT = new SqlTokenType("MYSQL_LINE_COMMENT", MysqlDialect.INSTANCE);
  SqlTokenType MYSQL_DELIMITER_TOKEN = SqlTokenRegistry.getType("//");
}
