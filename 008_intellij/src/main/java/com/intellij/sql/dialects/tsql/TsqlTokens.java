package com.intellij.sql.dialects.tsql;

/**
 * Joins the reserved and optional keyword constants into one type.
 */
public interface TsqlTokens extends TsqlReservedKeywords, TsqlOptionalKeywords {
}
