/*
 * Ties a column written in SQL to the database column model, so it can be read like a column
 * loaded from the database. Its column-level key constraints are exposed one by one.
 */
package com.intellij.sql.psi;

import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.util.ArrayFactory;

/**
 * A column of a CREATE TABLE statement or of a composite type.
 */
public interface SqlColumnDefinition extends SqlTypedDefinition, DatabaseColumnInfo {
  /** The declared name (the definition's and the database object's name are one). */
  @Override
  String getName();

  SqlColumnDefinition[] EMPTY_ARRAY = new SqlColumnDefinition[0];

  /**
   * A count of 0 gives the shared EMPTY_ARRAY, and any other count gives a fresh array of that
   * length.
   */
  ArrayFactory<SqlColumnDefinition> ARRAY_FACTORY = new ArrayFactory<SqlColumnDefinition>() {
    @Override
    public SqlColumnDefinition[] create(int count) {
      return count == 0 ? EMPTY_ARRAY : new SqlColumnDefinition[count];
    }
  };

  /** The column-level PRIMARY KEY constraint, or null without one. */
  SqlTableKeyDefinition getPrimaryKey();

  /** The column-level REFERENCES constraint, or null without one. */
  SqlForeignKeyDefinition getForeignKey();

  /** The column-level UNIQUE constraint, or null without one. */
  SqlTableKeyDefinition getUniqueKey();

  /** False when the column carries a NOT NULL or PRIMARY KEY constraint. */
  @Override
  boolean isNullable();
}
