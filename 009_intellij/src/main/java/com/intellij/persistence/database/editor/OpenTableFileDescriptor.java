/*
 * Positions an open table result panel on one row, identified by parallel arrays of column names
 * and values. In selected-only mode, it replaces every column filter with equality conditions on
 * the given columns and reloads the first page. Otherwise, it orders the panel by the given
 * columns followed by the primary key. On a pooled thread it then checks whether a matching row
 * exists, counts the rows that sort before it, loads the page holding it and selects that row once
 * loading completes. The same name and value arrays feed both paths and the count query builder.
 */
package com.intellij.persistence.database.editor;

import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.fileEditor.OpenFileDescriptor;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.console.JdbcEngine;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.Db2Dialect;
import com.intellij.persistence.database.dialects.H2Dialect;
import com.intellij.persistence.database.dialects.HsqldbDialect;
import com.intellij.persistence.database.dialects.PostgresqlDialect;
import com.intellij.persistence.database.dialects.TsqlDialect;
import com.intellij.persistence.run.TabularDataAccessor;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.FiltersAndOrderingDialog;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.persistence.run.ui.ValueHintHandler;
import com.intellij.ui.TableUtil;
import com.intellij.util.ArrayUtil;

import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.Map;

import org.jetbrains.annotations.NotNull;

public class OpenTableFileDescriptor extends OpenFileDescriptor {
  /**
   * Parallel to myValues: entry i names the column whose value is myValues[i], and both navigateTo
   * and composeCountQuery index the two arrays by the same i, so they must be the same length.
   */
  private final String[] myColumnNames;
  private final Object[] myValues;
  /**
   * When true, navigation filters the panel down to the matching rows instead of locating the row
   * among all rows.
   */
  private final boolean mySelectedOnly;
  private final String myDescription;

  public OpenTableFileDescriptor(@NotNull Project project, @NotNull VirtualFile virtualFile, String[] columnNames, Object[] values, boolean selectedOnly, String description) {
    super(project, virtualFile);
    myColumnNames = columnNames;
    myValues = values;
    mySelectedOnly = selectedOnly;
    myDescription = description;
  }

  public String getDescription() {
    return myDescription;
  }

  public void navigateTo(final TableResultPanel resultPanel) {
    TabularDataAccessor loader = resultPanel.getDataLoader();
    // Only a JDBC-backed loader can run the existence and count queries; with any other loader
    // navigation does nothing.
    if (!(loader instanceof JdbcEngine)) return;
    final JdbcEngine engine = (JdbcEngine)loader;
    final DatabaseTableLongInfo table = resultPanel.getDatabaseTable();
    final Map<TabularDataHandler.Column, FiltersAndOrderingDialog.Params> params = resultPanel.getColumnParams();
    final DatabaseDialect dialect = resultPanel.getDatabaseDialect();
    if (mySelectedOnly) {
      // Clears every existing filter so only the equality conditions built below stay active;
      // existing orderings are left as they were.
      for (FiltersAndOrderingDialog.Params p : params.values()) {
        p.filter = null;
      }
      final DdlBuilder builder = new DdlBuilder().qualifyReferences(true).quoteIdentifiers(true);
      for (int i = 0; i < myColumnNames.length; i++) {
        final String columnName = myColumnNames[i];
        final Object value = myValues[i];
        TabularDataHandler.Column c = ValueHintHandler.findColumn(resultPanel, columnName);
        // A column the panel cannot find ends navigation at once, with no reload; filters already
        // cleared or set for earlier columns stay in the params map.
        if (c == null) {
        return;
        }
        FiltersAndOrderingDialog.Params p = params.get(c);
        if (p == null) {
          params.put(c, p = new FiltersAndOrderingDialog.Params());
        }
        // builder.clear() lets one builder be reused, so each filter holds only the WHERE item for
        // its own column.
        p.filter = DbImplUtil.composeWhereItem(builder.clear(), columnName, value, null, dialect).generate();
      }
      resultPanel.loadTableData((DatabaseTableData)table, 1);
      return;
    }
    final DatabaseTableKeyInfo primaryKey = table.getPrimaryKey();
    // A LinkedHashSet keeps the requested columns first and drops primary-key columns already
    // among them; for example, columns [name, id] with key [id] give the order name, id.
    final Collection<String> orderBy = new LinkedHashSet<String>();
    Collections.addAll(orderBy, myColumnNames);
    if (primaryKey != null) {
      Collections.addAll(orderBy, primaryKey.getColumnNames()); 
    }
    // Clearing all params drops earlier filters as well as orderings, so the row count below
    // matches the rows the panel will load.
    params.clear();
    int idx = 0;
    for (String columnName : orderBy) {
      final TabularDataHandler.Column c = ValueHintHandler.findColumn(resultPanel, columnName);
      if (c == null) return;
      FiltersAndOrderingDialog.Params p = params.get(c);
      if (p == null) {
        params.put(c, p = new FiltersAndOrderingDialog.Params());
      }
      // Each column gets a distinct negative value by its place in the order: the first gets -1,
      // the second -2, and so on.
      p.order = - (++idx);
    }
    // Both queries are built here from the panel state on the calling thread; only running them
    // moves to the pooled thread.
    final String countQuery = composeCountQuery(table, dialect, ArrayUtil.toStringArray(orderBy));
    final String existsQuery = DbImplUtil.createSelectAllQuery(table, dialect, 1, Arrays.asList(myColumnNames), Arrays.asList(myValues)).generate();
    // The JDBC queries run on a pooled thread; the panel is reloaded from that thread, and the row
    // is selected in the reload's completion callback.
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      public void run() {
        try {
          int position = -1;
          final Connection connection = engine.getConnectionSafe();
          final Statement statement = connection.createStatement();
          final ResultSet resultSet = statement.executeQuery(existsQuery);
          final boolean exists = resultSet.next();
          SQLUtil.closeResultSetSafe(resultSet);
          SQLUtil.closeStatementSafe(statement);

          // With no matching row, position stays -1 and the count query is skipped.
          if (exists) {
            final Statement countStatement = connection.createStatement();
            final ResultSet countResultSet = countStatement.executeQuery(countQuery);
            position = 0;
            // Adds up every returned row instead of reading just one; the sum is the number of
            // rows ordered before the target, which is its zero-based position.
            while (countResultSet.next()) {
              position += countResultSet.getInt(1);
            }
            SQLUtil.closeResultSetSafe(countResultSet);
            SQLUtil.closeStatementSafe(countStatement);
          }
          // Rounds the position down to a page boundary: with page size 50 and position 123,
          // pageStart is 100, finalPosition is 23, and loading starts at the 1-based row 101.
          final int pageStart = !exists? 0 : position / resultPanel.getPageSize() * resultPanel.getPageSize();
          final int finalPosition = !exists? -1 : position - pageStart;
          resultPanel.loadTableData((DatabaseTableData)table, !exists ? 1 : pageStart + 1).doWhenDone(new Runnable() {
            public void run() {
              // When no row matched, the first page is shown with nothing selected.
              if (finalPosition == -1) {
                resultPanel.getTable().clearSelection();
              }
              else {
                TableUtil.selectRows(resultPanel.getTable(), new int[]{finalPosition});
                // Selects view columns 1 through getColumns().length, so the whole row is
                // highlighted while column 0 is left out.
                resultPanel.getTable().getColumnModel().getSelectionModel().setSelectionInterval(1, resultPanel.getColumns().length);
                TableUtil.scrollSelectionToVisible(resultPanel.getTable());
              }
            }
          });
        }
        catch (Exception e) {
          // Any connection or SQL error is reported through the engine's output handler with its
          // data source, and the panel is not reloaded in that case.
          JdbcEngine.handleException(e, null, engine.getOutputHandler(), engine.getDataSource(), engine.currentTime());
        }
      }
    });
  }

  // Builds a query counting the rows that precede the target row in the given ordering.
  private String composeCountQuery(final DatabaseTableLongInfo databaseTable, final DatabaseDialect dialect, final String[] orderBy) {
    // For these dialects, the count becomes a subquery grouped by the ordering columns, summed by
    // an outer SELECT SUM(x) FROM (...).
    final boolean needsGroupBy = dialect == TsqlDialect.INSTANCE ||
                      dialect == PostgresqlDialect.INSTANCE ||
                      dialect == HsqldbDialect.INSTANCE ||
                      dialect == H2Dialect.INSTANCE ||
                      dialect == Db2Dialect.INSTANCE;
    final DdlBuilder builder = new DdlBuilder().qualifyReferences(true).quoteIdentifiers(true);
    if (needsGroupBy) {
      builder.keyword("SELECT").space().keyword("SUM").
        symbol("(").plain("x").symbol(")").space().keyword("FROM").space().symbol("(");
    }
    builder.keyword("SELECT").space();
    if (dialect == TsqlDialect.INSTANCE) {
      // T-SQL accepts an ORDER BY inside a subquery only together with TOP, so TOP 100 PERCENT
      // keeps every row while allowing the ordering.
      builder.keyword("TOP").space().literal("100").space().keyword("PERCENT").space();
    }
    builder.keyword("COUNT").symbol("(").symbol("*").symbol(")").space();
    if (dialect == H2Dialect.INSTANCE) {
      // H2 names the count column x inside the subquery; the other grouped dialects name it
      // through the t(x) alias added at the end.
      builder.keyword("AS").space().plain("x").space();
    }
    builder.keyword("FROM").space().qualifiedRef(databaseTable, dialect);

    builder.space().keyword("WHERE").space();
    // Builds a lexicographic less-than over the columns: term i needs column i below its value and
    // all earlier columns equal to theirs. For a nullable a = 1 and a non-null b = 2, this gives
    // ((a < 1 OR a IS NULL)) OR ((b < 2) AND a = 1).
    for (int i = 0; i < myColumnNames.length; i++) {
      final String name = myColumnNames[i];
      final Object value = myValues[i];
      final DatabaseColumnInfo column = DbUtil.findColumn(databaseTable, name);

      if (i > 0) builder.space().keyword("OR").space();
      builder.symbol("(").symbol("(").columnRef(name, dialect).space().symbol("<").space();
      // Strings are quoted with inner single quotes doubled, so it's becomes 'it''s'; any other
      // value, null included, is written through String.valueOf.
      builder.literal(value instanceof String? "'"+ ((String)value).replace("'", "''")+"'" : String.valueOf(value));
      // A NULL in a nullable column also counts as sorting before the value; a column missing from
      // the table metadata is treated as not nullable.
      if (column != null && column.isNullable()) {
        builder.space().keyword("OR").space().columnRef(name, dialect).space().keyword("IS").space().keyword("NULL");
      }
      builder.symbol(")");
      for (int j = 0; j < i; j++) {
        builder.space().keyword("AND").space();
        builder.columnRef(myColumnNames[j], dialect).space().symbol("=").space();
        builder.literal(myValues[j] instanceof String? "'"+ ((String)myValues[j]).replace("'", "''")+"'" : String.valueOf(myValues[j]));
      }
      builder.symbol(")");
    }
    if (needsGroupBy) {
      builder.space().keyword("GROUP").space().keyword("BY").space();

      for (int i = 0; i < orderBy.length; i++) {
        if (i > 0) builder.symbol(",").space();
        builder.columnRef(orderBy[i], dialect);
      }
    }
    builder.space().keyword("ORDER").space().keyword("BY").space();
    for (int i = 0; i < orderBy.length; i++) {
      if (i > 0) builder.symbol(",").space();
      builder.columnRef(orderBy[i], dialect);
    }
    if (needsGroupBy) {
      builder.symbol(")");
      // Closes the subquery and, except for H2, aliases it as t(x) so that the outer SUM(x) can
      // refer to the count column.
      if (dialect != H2Dialect.INSTANCE) builder.space().plain("t").symbol("(").plain("x").symbol(")");
    }
    return builder.generate();
  }
}
