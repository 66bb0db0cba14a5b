/*
 * Declares a table-like element of a schema that gives its columns, primary key, foreign keys and
 * indices as elements, plus a lookup of one column by name. getPrimaryKey and findColumn may
 * return null.
 */
package com.intellij.persistence.database.psi;

import com.intellij.persistence.database.DatabaseTableLongInfo;

import java.util.List;

import org.jetbrains.annotations.Nullable;

/** A table, view, sequence ... of a schema. */
public interface DbTableElement extends DbElement, DatabaseTableLongInfo {
  String getName();

  DbDataSourceElement getDataSource();

  DbSchemaElement getDbParent();

  DatabaseTableLongInfo getDelegate();

  List<? extends DbColumnElement> getColumns();

  @Nullable
  DbTableKey getPrimaryKey();

  List<? extends DbForeignKey> getForeignKeys();

  List<? extends DbTableKey> getIndices();

  @Nullable
  DbColumnElement findColumn(String name);
}
