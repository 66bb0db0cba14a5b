/*
 * Full table description that adds remarks, columns, an optional primary key, outgoing and
 * incoming foreign keys, and indices. DbUtil searches its column list by name.
 */
package com.intellij.persistence.database;

import org.jetbrains.annotations.Nullable;

import java.util.List;

/** A table with its columns and keys. */
public interface DatabaseTableLongInfo extends DatabaseTableInfo {
  String getRemarks();

  List<? extends DatabaseColumnInfo> getColumns();

  @Nullable
  DatabaseTableKeyInfo getPrimaryKey();

  /** The keys of this table that reference other tables. */
  List<? extends DatabaseForeignKeyInfo> getForeignKeys();

  /** The keys of other tables that reference this table. */
  List<? extends DatabaseTableKeyInfo> getExportedKeys();

  List<? extends DatabaseTableKeyInfo> getIndices();
}
