/*
 * Types a foreign key definition as both a table key and database foreign-key info, with array
 * constants for collecting such definitions.
 */
package com.intellij.sql.psi;

import com.intellij.persistence.database.DatabaseForeignKeyInfo;

/** Written from its callers in this project: only the members that they use. */
public interface SqlForeignKeyDefinition extends SqlDefinition, SqlTableKeyDefinition, DatabaseForeignKeyInfo {
  /** The declared name (the definition's and the database object's name are one). */
  @Override
  String getName();

  SqlForeignKeyDefinition[] EMPTY_ARRAY = new SqlForeignKeyDefinition[0];

  /**
   * A count of 0 reuses EMPTY_ARRAY; any other count allocates a new array.
   */
  com.intellij.util.ArrayFactory<SqlForeignKeyDefinition> ARRAY_FACTORY = count -> count == 0 ? EMPTY_ARRAY : new SqlForeignKeyDefinition[count];
}
