package com.intellij.sql.dialects.sql92;

/**
 * Non-reserved SQL-92 keywords: the tokens of the grammar that Sql92ReservedKeywords does not list,
 * inherited from Sql92Types.
 */
public interface Sql92OptionalKeywords extends Sql92Types {
}
