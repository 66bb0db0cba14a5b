/*
 * Declares the data operations of a table view tied to one database table: finding that table from
 * a query and its visible columns, giving the database dialect, and deleting, updating or
 * inserting rows. The three row operations take the table, the visible columns, the rows, a data
 * handler and an ActionCallback, and each returns a Future.
 */
package com.intellij.persistence.run;

import com.intellij.openapi.util.ActionCallback;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.dialects.DatabaseDialect;

import java.util.List;
import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface SingleTableDataAccessor extends TabularDataAccessor {

  /**
   * May return null, so callers must handle a query whose table is not found.
   */
  @Nullable
  DatabaseTableLongInfo detectTable(String sql, List<TabularDataHandler.Column> visibleColumns);

  @NotNull
  DatabaseDialect detectDatabaseDialect();

  Future<?> deleteRows(DatabaseTableLongInfo table,
                           List<TabularDataHandler.Column> visibleColumns,
                           List<TabularDataHandler.Row> rows,
                           TabularDataHandler handler, ActionCallback callback);

  /**
   * Unlike delete and insert, this also takes one column index and one value besides the rows.
   */
  Future<?> updateRows(DatabaseTableLongInfo table,
                           List<TabularDataHandler.Column> visibleColumns,
                           List<TabularDataHandler.Row> rows,
                           int column, Object value, TabularDataHandler handler, ActionCallback callback);

  Future<?> insertRows(DatabaseTableLongInfo table,
                          List<TabularDataHandler.Column> visibleColumns,
                          List<TabularDataHandler.Row> rows,
                          TabularDataHandler handler, ActionCallback callback);
}
