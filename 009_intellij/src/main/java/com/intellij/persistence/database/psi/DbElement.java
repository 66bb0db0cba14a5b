package com.intellij.persistence.database.psi;

/** Written from its callers in this project: only the members that they use. */
public interface DbElement {
  default <R> R getType() { return null; }
  default <R> R getDelegate() { return null; }
  default <R> R getDataSource() { return null; }
  default boolean isCaseSensitive() { return false; }
  default <R> R getParent() { return null; }
  default <R> R getDbParent() { return null; }
}
