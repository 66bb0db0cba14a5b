package com.intellij.sql.psi;

import com.intellij.util.ArrayFactory;

/**
 * A column of a CREATE TABLE statement or of a composite type.
 */
public interface SqlColumnDefinition extends SqlTypedDefinition {
  SqlColumnDefinition[] EMPTY_ARRAY = new SqlColumnDefinition[0];

  ArrayFactory<SqlColumnDefinition> ARRAY_FACTORY = new ArrayFactory<SqlColumnDefinition>() {
    @Override
    public SqlColumnDefinition[] create(int count) {
      return count == 0 ? EMPTY_ARRAY : new SqlColumnDefinition[count];
    }
  };

  /** False when the column carries a NOT NULL or PRIMARY KEY constraint. */
  boolean isNullable();
}
