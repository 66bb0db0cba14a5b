/*
 * Describes a table column whose key, auto-increment and version flags are never stored on the
 * column but read on demand from its owning table (myParent); with no parent every flag is false
 * and the column counts as insertable and updatable.
 */
package com.intellij.javaee.dataSource;

import com.intellij.persistence.database.DatabaseColumnInfo;

import org.jetbrains.annotations.NonNls;

/**
 * A column of a loaded table. Whether it is part of the primary key, of a foreign key, auto
 * incremented or a version column is read from the table's loaded details.
 */
public class DatabaseTableFieldData extends DatabaseFieldBase<DatabaseTableData> implements DatabaseColumnInfo {
  public DatabaseTableFieldData(String colName, String sqlType, int jdbcType, int length, int precision, boolean nullable,
                                DatabaseTableData table) {
    super(colName, sqlType, jdbcType, length, precision, nullable, table);
  }

  @Override
  public DatabaseTableData getTable() {
    return myParent;
  }

  @Override
  public boolean isPrimary() {
    DatabaseTableKey key = myParent == null ? null : myParent.getPrimaryKey();
    // Matched by name with case ignored, so a key listing "ID" marks a column named "id" as
    // primary.
    return key != null && DatabaseTableKey.containsColumn(getName(), key.getColumnNames());
  }

  @Override
  public boolean isForeign() {
    if (myParent == null) return false;
    // One matching foreign key is enough; the loop stops at the first key that lists this column.
    for (DatabaseForeignKey key : myParent.getForeignKeys()) {
      if (DatabaseTableKey.containsColumn(getName(), key.getColumnNames())) return true;
    }
    return false;
  }

  @Override
  public boolean isAutoIncrement() {
    return myParent != null && myParent.isAutoIncrement(getName());
  }

  /** Auto incremented and version columns are filled in by the database. */
  @Override
  public boolean isInsertable() {
    return !isAutoIncrement() && !(myParent != null && myParent.isVersionColumn(getName()));
  }

  @Override
  public boolean isUpdatable() {
    // Updating uses the same rule as inserting: an auto-incremented or version column is neither.
    return isInsertable();
  }

  @NonNls
  @Override
  public String toString() {
    return "Column::" + myName;
  }
}
