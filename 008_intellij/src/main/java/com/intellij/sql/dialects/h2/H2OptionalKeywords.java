/*
 * Gives H2-prefixed constants to token types looked up by name in the shared registry; H2_REGEXP
 * is the one that H2Dialect and H2Parser use.
 */
package com.intellij.sql.dialects.h2;

import com.intellij.sql.psi.impl.SqlTokenType;
import com.intellij.sql.util.SqlTokenRegistry;

public interface H2OptionalKeywords extends H2Types {
  SqlTokenType H2_REGEXP = SqlTokenRegistry.getType("REGEXP");
  SqlTokenType H2_UNKNOWN = SqlTokenRegistry.getType("UNKNOWN");
  SqlTokenType H2_ANY = SqlTokenRegistry.getType("ANY");
  SqlTokenType H2_IN = SqlTokenRegistry.getType("IN");
  SqlTokenType H2_AND = SqlTokenRegistry.getType("AND");
  SqlTokenType H2_BETWEEN = SqlTokenRegistry.getType("BETWEEN");
  SqlTokenType H2_SOME = SqlTokenRegistry.getType("SOME");
}
