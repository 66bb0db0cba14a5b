package com.intellij.sql.dialects.derby;

/**
 * Joins the reserved and optional keyword constants into one type.
 */
public interface DerbyTokens extends DerbyReservedKeywords, DerbyOptionalKeywords {
}
