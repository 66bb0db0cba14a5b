/*
 * Adds VALUE as an optional keyword on top of the constants inherited from PgTypes.
 */
package com.intellij.sql.dialects.postgresql;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface PostgresqlOptionalKeywords extends PgTypes {
  SqlTokenType PG_VALUE = SqlTokenRegistry.getType("VALUE");
}
