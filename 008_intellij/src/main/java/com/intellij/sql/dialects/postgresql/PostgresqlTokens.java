/*
 * Combines the reserved and optional keyword constants into one interface for code to inherit.
 */
package com.intellij.sql.dialects.postgresql;

public interface PostgresqlTokens extends PostgresqlReservedKeywords, PostgresqlOptionalKeywords {

}
