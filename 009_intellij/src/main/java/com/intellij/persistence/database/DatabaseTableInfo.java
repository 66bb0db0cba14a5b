/*
 * A table-like object that knows its table type and its owning data source.
 */
package com.intellij.persistence.database;

/** A table-like object (table, view, sequence ...) of a data source. */
public interface DatabaseTableInfo extends DatabaseElementInfo {
  TableType getTableType();

  DataSourceInfo getDataSource();
}
