/*
 * Extends a table key with the referenced side: the target table's name, schema and catalog as
 * text, its columns by name, and the resolved table and columns when they can be found. It also
 * carries the update and delete rules and the deferrability.
 */
package com.intellij.persistence.database;

import org.jetbrains.annotations.Nullable;

/** A key whose columns reference the columns of another table. */
public interface DatabaseForeignKeyInfo extends DatabaseTableKeyInfo {
  /** The referential actions of java.sql.DatabaseMetaData (importedKeyCascade ...), in that order. */
  enum RuleAction {
    CASCADE, RESTRICT, SET_NULL, NO_ACTION, SET_DEFAULT
  }

  /** The deferrability of java.sql.DatabaseMetaData (importedKeyInitiallyDeferred ...), in that order. */
  enum Deferrability {
    INITIALLY_DEFERRED, INITIALLY_IMMEDIATE, NOT_DEFERRABLE
  }

  String getRefTableName();

  String getRefTableSchema();

  String getRefTableCatalog();

  String[] getRefColumnNames();

  @Nullable
  DatabaseTableLongInfo getRefTable();

  @Nullable
  DatabaseColumnInfo getRefColumn(int index);

  RuleAction getUpdateRule();

  RuleAction getDeleteRule();

  Deferrability getDeferrability();
}
