package com.intellij.sql.dialects.oracle;

/**
 * Non-reserved Oracle keywords: every token of the grammar that OracleReservedKeywords does not
 * list, inherited from OraTypes.
 */
public interface OracleOptionalKeywords extends OraTypes {
}
