/*
 * Joins the reserved and optional Oracle keyword constants under one type.
 */
package com.intellij.sql.dialects.oracle;

public interface OracleTokens extends OracleReservedKeywords, OracleOptionalKeywords {

}
