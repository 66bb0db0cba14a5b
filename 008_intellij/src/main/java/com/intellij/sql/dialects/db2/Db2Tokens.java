package com.intellij.sql.dialects.db2;

/**
 * Joins the reserved and optional keyword constants into one type.
 */
public interface Db2Tokens extends Db2ReservedKeywords, Db2OptionalKeywords {
}
