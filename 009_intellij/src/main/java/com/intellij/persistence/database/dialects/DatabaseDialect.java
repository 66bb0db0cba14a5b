// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.database.dialects;

/** Written from its callers in this project: only the members that they use. */
public interface DatabaseDialect {
  default <R> R getDisplayName() { return null; }
  default <R> R quoteIdentifier(String p0, boolean p1, boolean p2) { return null; }
  default boolean isQuotedIdentifierCaseSensitive() { return false; }
  public static class TypeHelper {
  }
  public static class KeywordHelper {
  }
}
