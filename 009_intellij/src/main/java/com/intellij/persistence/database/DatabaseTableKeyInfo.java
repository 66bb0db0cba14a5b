/*
 * A named key over a table's columns, given both by name and as resolved column objects, which may
 * be null.
 */
package com.intellij.persistence.database;

import org.jetbrains.annotations.Nullable;

/** A key or index over columns of a table. */
public interface DatabaseTableKeyInfo {
  String getName();

  String getTableName();

  @Nullable
  DatabaseTableLongInfo getTable();

  String[] getColumnNames();

  int getColumnCount();

  @Nullable
  DatabaseColumnInfo getColumn(int index);

  boolean isUnique();
}
