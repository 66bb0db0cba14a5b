/*
 * Joins the SQL*Plus and Oracle token types, and adds the delimiter that the lexer emits where a
 * command's line ends.
 */
package com.intellij.sql.dialects.oracle.plus;

import com.intellij.sql.dialects.oracle.OracleTokens;
import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface OrapTokens extends OrapTypes, OracleTokens {
  SqlTokenType ORAP_DELIMITER_TOKEN = SqlTokenRegistry.getType("-\\n");
}
