package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlTableKeyDefinition extends SqlDefinition {
  /** The name of the table the key belongs to. */
  String getTableName();

  /** The names of the key's columns, in order. */
  String[] getColumnNames();

  default <R> R getStub() { return null; }
  default void subtreeChanged() { }
}
