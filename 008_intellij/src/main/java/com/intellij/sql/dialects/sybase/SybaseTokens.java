package com.intellij.sql.dialects.sybase;

import com.intellij.sql.psi.impl.SqlTokenType;

/**
 * Joins the reserved and optional keyword constants into one type.
 */
public interface SybaseTokens extends SybaseReservedKeywords, SybaseOptionalKeywords {
  /** Declared here as well, so the name read through this interface is not ambiguous. */
  SqlTokenType ASE_XMLTEST = SybaseReservedKeywords.ASE_XMLTEST;
}
