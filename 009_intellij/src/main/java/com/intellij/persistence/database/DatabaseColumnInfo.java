// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.persistence.database;

/** Written from its callers in this project: only the members that they use. */
public interface DatabaseColumnInfo {
  default <R> R getSqlType() { return null; }
  default <R> R getJdbcType() { return null; }
  default <R> R getTable() { return null; }
}
