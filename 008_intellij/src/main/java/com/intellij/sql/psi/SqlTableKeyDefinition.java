/*
 * Types a table key definition as database key info as well, with shared empty-array and
 * array-factory constants for collecting keys.
 */
package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlTableKeyDefinition extends SqlDefinition, com.intellij.persistence.database.DatabaseTableKeyInfo {
  /** The declared name (the definition's and the database object's name are one). */
  @Override
  String getName();

  SqlTableKeyDefinition[] EMPTY_ARRAY = new SqlTableKeyDefinition[0];

  /**
   * A count of 0 gives the shared EMPTY_ARRAY.
   */
  com.intellij.util.ArrayFactory<SqlTableKeyDefinition> ARRAY_FACTORY = count -> count == 0 ? EMPTY_ARRAY : new SqlTableKeyDefinition[count];
}
