/*
 * Describes one table column: its owning table, key membership, whether values are generated,
 * insertable or updatable, and remarks.
 */
package com.intellij.persistence.database;

/** A column of a table. */
public interface DatabaseColumnInfo extends DatabaseTypedElementInfo {
  DatabaseColumnInfo[] EMPTY_ARRAY = new DatabaseColumnInfo[0];

  DatabaseTableLongInfo getTable();

  boolean isPrimary();

  boolean isForeign();

  boolean isAutoIncrement();

  boolean isInsertable();

  boolean isUpdatable();

  String getRemarks();
}
