package com.intellij.sql.dialects.sql92;

/**
 * Joins the reserved and optional keyword constants into one type. It declares nothing of its own.
 */
public interface Sql92Tokens extends Sql92ReservedKeywords, Sql92OptionalKeywords {
}
