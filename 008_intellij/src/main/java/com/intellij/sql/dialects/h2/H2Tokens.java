package com.intellij.sql.dialects.h2;

/**
 * Joins the reserved and optional keyword constants into one type.
 */
public interface H2Tokens extends H2ReservedKeywords, H2OptionalKeywords {
}
