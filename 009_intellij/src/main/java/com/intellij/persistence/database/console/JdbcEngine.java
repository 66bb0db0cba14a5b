/*
 * Runs SQL console work for one data source over a single cached JDBC connection, queuing every
 * query, edit and transaction step on a one-thread executor so they run one at a time in
 * submission order. Public methods build a task and pass it to submitRunnable; each task calls
 * getConnection, which reopens the connection through the connection factory when the cached one
 * is missing or closed and then re-detects the dialect. Query results are paged into a
 * TabularDataHandler by printResultSet, while row edits build parameterized SQL with DdlBuilder
 * and bind values through setStatementParameter. Errors are printed through handleException.
 * setOutputHandler must be called before any task is submitted, because every task and loadData
 * use the output handler.
 */
package com.intellij.persistence.database.console;

import com.intellij.execution.ExecutionException;
import com.intellij.execution.rmi.RemoteUtil;
import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.ThrowableComputable;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DbUIUtil;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.GenericDialect;
import com.intellij.persistence.database.dialects.OracleDialect;
import com.intellij.persistence.database.dialects.PostgresqlDialect;
import com.intellij.persistence.database.dialects.SqliteDialect;
import com.intellij.persistence.database.dialects.SybaseDialect;
import com.intellij.persistence.database.dialects.TsqlDialect;
import com.intellij.persistence.jdbc.LobInfo;
import com.intellij.persistence.jdbc.RemoteResultSet;
import com.intellij.persistence.jdbc.impl.FileBlob;
import com.intellij.persistence.jdbc.impl.FileClob;
import com.intellij.persistence.run.ConsoleRunConfiguration;
import com.intellij.persistence.run.DefaultValuesExtractor;
import com.intellij.persistence.run.OutputHandler;
import com.intellij.persistence.run.SingleTableDataAccessor;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.text.CaseInsensitiveStringHashingStrategy;

import gnu.trove.THashSet;

import java.rmi.RemoteException;
import java.sql.Connection;
import java.sql.PreparedStatement;
import java.sql.ResultSet;
import java.sql.ResultSetMetaData;
import java.sql.SQLException;
import java.sql.SQLWarning;
import java.sql.Statement;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Date;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Future;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.ThreadPoolExecutor;
import java.util.concurrent.TimeUnit;
import java.util.regex.Pattern;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class JdbcEngine implements SingleTableDataAccessor, Disposable{
  private static Logger LOG = Logger.getInstance(JdbcEngine.class.getName());

  /**
   * One worker thread with an unbounded FIFO queue, so queued statements never overlap on the
   * shared connection; cancelPendingRequests empties this queue.
   */
  private final ExecutorService myExecutorService = new ThreadPoolExecutor(1, 1, 0L, TimeUnit.MILLISECONDS, new LinkedBlockingQueue<Runnable>());
  private final JdbcDriverManager myDriverManager;
  /**
   * Dereferenced by every queued task and by loadData and executeStatement on the caller thread,
   * so it has to be set first.
   */
  private OutputHandler.Ex myOutputHandler;
  private final LocalDataSource myDataSource;
  /**
   * Also serves as the lock object in getConnection.
   */
  private final ThrowableComputable<Connection, Exception> myConnectionFactory;
  /**
   * Volatile because it is written on the worker thread and read from callers through
   * getCurrentConnection and dispose.
   */
  private volatile Connection myConnection;
  /**
   * The desired commit mode: applied to each newly opened connection and by completeTransaction,
   * which then resets it to the connection's actual mode.
   */
  private volatile boolean myAutocommit;
  /**
   * Replaced with the default run configuration on every connect when the engine was built without
   * an explicit configuration.
   */
  private ConsoleRunConfiguration myConfiguration;
  /**
   * Set on each connect in getConnection and read by the row-editing builders and result readers;
   * it keeps the dialect from the most recent connect.
   */
  private DatabaseDialect myDialect;

  public JdbcEngine(Project project, LocalDataSource dataSource, @Nullable ConsoleRunConfiguration configuration) {
    myDataSource = dataSource;
    myDriverManager = JdbcDriverManager.getDriverManager(project);
    // Without an explicit configuration, connections come from the data source itself and the
    // default configuration is refreshed per connect; with one, that configuration's driver
    // connects directly using the data source URL and properties, and the configuration never
    // changes.
    myConfiguration = configuration != null ? configuration : myDriverManager.getDefaultRunConfiguration(dataSource);
    myConnectionFactory = configuration == null ? new ThrowableComputable<Connection, Exception>() {
      @Nullable
      public Connection compute() throws Exception {
        myConfiguration = myDriverManager.getDefaultRunConfiguration(dataSource);
        return dataSource.getConnection(project);
      }} : new ThrowableComputable<Connection, Exception>() {
      public Connection compute() throws Exception {
        return myDriverManager.getDriver(dataSource, configuration).connect(dataSource.getUrl(), dataSource.getConnectionProperties());
      }
    };
    // Initial commit mode is taken from the data source settings.
    myAutocommit = myDataSource.isAutoCommit();

  }
  private final SimpleDateFormat myDateFormat = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
  /**
   * Produces the bracketed local-time prefix, followed by a space, that starts console messages.
   */
  public String currentTime() {
    return "[" + myDateFormat.format(new Date()) + "] ";
  }

  public void setAutocommit(boolean autocommit) {
    myAutocommit = autocommit;
  }

  public boolean getAutocommit() {
    return myAutocommit;
  }

  public Connection getCurrentConnection() {
    return myConnection;
  }

  /**
   * Returns null instead of throwing when a connection cannot be opened; the exception is dropped
   * without being reported.
   */
  public Connection getConnectionSafe() {
    try {
      return getConnection();
    } catch (Exception e) {
      return null;
    }
  }

  /**
   * Reuses the cached connection while it is open; a null cache also counts as not ready because
   * isConnectionReady turns the resulting exception into false. Otherwise it opens a new one,
   * re-detects the dialect, and applies the current commit mode. Exceptions from the factory
   * propagate to the caller, while a null connection is reported and returned, so callers must
   * check for null.
   */
  public Connection getConnection() throws Exception {
    Connection connection = getCurrentConnection();
    if (isConnectionReady(connection)) {
      return connection;
    }
    // Calls to the factory are serialized on the factory object.
    synchronized(myConnectionFactory) {
      connection = myConnectionFactory.compute();
      myConnection = connection;
    }

    myDialect = detectDatabaseDialect();
    if (connection == null) {
      myOutputHandler.error("Connection failed", null);
    } else {
      connection.setAutoCommit(myAutocommit);
    }
    return connection;
  }

  /**
   * Drops tasks that are queued but not yet started; a task already running carries on, and purge
   * removes cancelled futures from the queue.
   */
  public void cancelPendingRequests() {
    if (myExecutorService instanceof ThreadPoolExecutor) {
      ThreadPoolExecutor executor = (ThreadPoolExecutor)myExecutorService;
      executor.getQueue().clear();
      executor.purge();
    }
  }

  /**
   * Wraps a task so the handler's pending-request count rises when the task starts running, not
   * when it is queued, and falls again in finally even if the task throws.
   */
  private Future<?> submitRunnable(final Runnable runnable) {
    return myExecutorService.submit(new Runnable() {
      public void run() {
        try {
          myOutputHandler.updatePendingRequests(1);
          runnable.run();
        } finally {
          myOutputHandler.updatePendingRequests(-1);
        }
      }
    });
  }

  /**
   * Never opens a connection: with none open it returns at once. In manual-commit mode it commits
   * or rolls back, then switches the connection to myAutocommit if the two differ. So
   * setAutocommit(true) followed by completeTransaction(true) on a manual-mode connection commits
   * the pending work and then turns auto-commit on.
   */
  public Future<?> completeTransaction(boolean commit) {
    return submitRunnable(new Runnable() {
      public void run() {
        Connection connection = JdbcEngine.this.getCurrentConnection();
        if (connection == null || !isConnectionReady(connection)) {
          return;
        }
        long timestamp = System.currentTimeMillis();
        // Read when the task runs, so a setAutocommit call made after submission but before
        // execution is still honoured.
        boolean nextAutocommit = myAutocommit;

        try {
          boolean autoCommit = connection.getAutoCommit();
          if (!autoCommit) {
            if (commit) {
              connection.commit();
            } else {
              connection.rollback();
            }
            long executionTime = System.currentTimeMillis() - timestamp;
            myOutputHandler.print(currentTime() + "transaction " + (commit ? "committed" : "rolled back") + " in " + executionTime + " ms");
          }
          if (autoCommit != nextAutocommit) {
            connection.setAutoCommit(nextAutocommit);
            myOutputHandler.print(currentTime() +
                  (nextAutocommit ? "auto-commit mode ON" : "auto-commit mode OFF"));
          }
        } catch (Exception e) {
          handleException(e, null, myOutputHandler, myDataSource, currentTime());
        } finally {
          try {
            // Keeps the flag equal to the connection's real mode, so after a failed switch the
            // flag reflects what the connection actually does.
            myAutocommit = connection.getAutoCommit();
          } catch (Exception e) {
            //ignore
          }
        }
      }
    });
  }

  public LocalDataSource getDataSource() {
    return myDataSource;
  }

  public ConsoleRunConfiguration getConfiguration() {
    return myConfiguration;
  }

  public void setOutputHandler(OutputHandler.Ex outputHandler) {
    myOutputHandler = outputHandler;
  }

  /**
   * True when the driver manager lists this engine's configuration as active for its data source.
   */
  public boolean isStarted() {
    return myDriverManager.getActiveConfigurations(myDataSource).contains(myConfiguration);
  }

  /**
   * Drops the cached connection reference, so the next getConnection opens a new one through the
   * factory.
   */
  public void terminate() {
    myDriverManager.releaseDriver(myDataSource, myConfiguration);
    myConnection = null;
  }

  public Future<?> executeStatement(final String sqlQuery, final Map<Integer, Object> parameters) {
    // A start of -1 stops a statement that produces no result set from resetting the grid, because
    // that reset requires start >= 0; for a result set, -1 is clamped to offset 0. The callback is
    // already done, so completion is not signalled to callers.
    return loadData(sqlQuery, -1, true, myOutputHandler.getTabularDataHandler(), new ActionCallback.Done());
  }

  public Future<?> loadData(final String query, final int start, final boolean forward,
                            final TabularDataHandler handler, final ActionCallback callback) {
    // Page size is read on the caller thread at submission time.
    final int pageSize = handler.getPageSize();
    return submitRunnable(new Runnable() {
      public void run() {
        executeStatementInner(query, callback, new ResultSetProcessor() {
          public void handleResultSet(@Nullable ResultSet resultSet, long timestamp, int resultSetIndex) throws Exception {
            if (resultSet == null) {
              // No result set (an update, a failure or a missing connection): if paging was
              // requested and the handler accepts this result index, the grid is cleared to zero
              // columns and zero rows.
              if (start >= 0 && handler.beforeSetColumns(resultSetIndex)) {
                handler.setColumns(query, new TabularDataHandler.Column[0], 0);
                handler.afterLastRowAdded(0);
              }
            } else {
              // Backward paging starts one page earlier, clamped at zero: start 200 with page size
              // 100 reads from 100, and start 50 reads from 0.
              printResultSet(resultSet, resultSetIndex, query, Math.max(forward ? start : start - pageSize, 0), pageSize, handler, timestamp);
            }
          }
        });
      }
    });
  }

  public OutputHandler getOutputHandler() {
    return myOutputHandler;
  }

  /**
   * Executes the query with a plain Statement and walks all of its results: each result set goes
   * to the processor with a 1-based index, and each update count is printed. The callback is
   * always completed, with success only when the loop finished without an exception.
   */
  private void executeStatementInner(String query, ActionCallback callback, ResultSetProcessor processor) {
    Statement statement = null;
    boolean resultProcessed = false;
    boolean done = false;
    int resultSetIndex = 0;
    long timestamp = System.currentTimeMillis();
    try {
      Connection connection = getConnection();
      if (connection == null) {
        return;
      }
      statement = connection.createStatement();
      boolean resultSetHere = statement.execute(query);
      int updateCount = statement.getUpdateCount();
      do {
        resultProcessed = true;
        // A result set is taken only when execute reported one and the update count is not
        // positive; an update count of 3 prints "3 row(s) affected", while -1 with no result set
        // prints "completed".
        ResultSet resultSet = updateCount <= 0 && resultSetHere ? statement.getResultSet() : null;
        if (resultSet != null) {
          resultSetIndex++;
          processor.handleResultSet(resultSet, timestamp, resultSetIndex);
        } else {
          long executionTime = System.currentTimeMillis() - timestamp;
          myOutputHandler.print(currentTime() + ((updateCount != -1) ? updateCount + " row(s) affected" : "completed") + " in " + executionTime + " ms");
          myOutputHandler.forceSelect();
        }
        // Per JDBC, moving on closes the current result set, so the processor must finish reading
        // it before returning.
        resultSetHere = statement.getMoreResults();
        updateCount = statement.getUpdateCount();
      } while (resultSetHere || updateCount != -1);
      done = true;
    } catch (Exception e) {
      done = false;
      handleException(e, statement, myOutputHandler, myDataSource, currentTime());
    } finally {
      closeStatement(statement);
      try {
        // If execution failed or no connection was obtained before any result was handled, the
        // processor still gets one call with null so the grid can be reset.
        if (!resultProcessed ) {
          resultSetIndex++;
          processor.handleResultSet(null, timestamp, resultSetIndex);
        }
      } catch (Exception e) {
        LOG.warn(e);
      } finally {
        DbUIUtil.setActionCallbackDone(callback, done);
      }
    }
  }

  /**
   * Also false for a null connection, because the exception from calling isClosed on null is
   * caught here.
   */
  private static boolean isConnectionReady(Connection connection) {
    try {
      return !connection.isClosed();
    } catch (Exception e) {
      return false;
    }
  }

  /**
   * Returns an editable table only when every column names the same non-empty table, catalog and
   * schema. A known table qualifies if it has no primary key and the column counts match, or if
   * all primary-key columns appear by name. For an unknown table, a bare table object is built
   * only when the query looks like a star select.
   */
  public DatabaseTableLongInfo detectTable(String queryText, List<TabularDataHandler.Column> columns) {
    if (columns.isEmpty()) {
      return null;
    }

    // The loop skips this first column by identity and compares each later column with its
    // predecessor.
    TabularDataHandler.Column prev = columns.get (0);
    boolean singleTable = StringUtil.isNotEmpty(prev.table);
    for (TabularDataHandler.Column column : columns) {
      if (!singleTable) {
        break;
      }
      if (column == prev) {
        continue;
      }
      if (StringUtil.isEmpty(column.table) ||
          !Comparing.equal(column.catalog, prev.catalog) ||
          !Comparing.equal(column.schema, prev.schema) ||
          !Comparing.equal(column.table, prev.table)) {
        singleTable = false;
      }
      prev = column;
    }

    if (!singleTable) {
      return null;
    }

    DatabaseTableLongInfo table = DbUtil.findTable(myDataSource, prev.table, prev.schema, prev.catalog);
    if (table != null) {
      DatabaseTableKeyInfo pk = table.getPrimaryKey();
      if (pk == null) {
        // Without a key every table column must be present: 5 of 5 columns qualify, 4 of 5 return
        // null.
        return (columns.size() == table.getColumns().size()) ? table : null;
      }
      if (columns.size() < pk.getColumnCount()) {
        return null;
      }

      for (String name : pk.getColumnNames()) {
        boolean found = false;
        for (TabularDataHandler.Column column : columns) {
          // The third argument false makes the name comparison ignore case.
          if (Comparing.strEqual(name, column.name, false)) {
            found = true;
            break;
          }
        }
        if (!found) {
          return null;
        }
      }
    } else {
      // Matches "select * from emp" but not "select count(*) from emp", since no '(' may come
      // before the '*' that is followed by whitespace and FROM.
      boolean selectAll = Pattern.compile("(?is)[^(]*\\*\\s+from\\s+.*").matcher(queryText).matches();
      if (selectAll) {
        table = new DatabaseTableData(prev.table, prev.schema, prev.catalog, "TABLE", myDataSource);
      }
    }

    return table;
  }

  public @NotNull DatabaseDialect detectDatabaseDialect() {
    // Falls back to GenericDialect when the dialect cannot be guessed, so the result is never
    // null.
    return ObjectUtils.notNull(DbImplUtil.guessDatabaseDialect(myDataSource), GenericDialect.INSTANCE);
  }

  /**
   * Builds one DELETE ... WHERE statement from quoted, qualified identifiers and runs it once per
   * row with that row's values. The WHERE shape depends on per-column nullability across all rows,
   * which lets a single SQL text serve every row.
   */
  public Future<?> deleteRows(final DatabaseTableLongInfo table, final List<TabularDataHandler.Column> columns, final List<TabularDataHandler.Row> rows,
                              final TabularDataHandler handler, final ActionCallback callback) {
    // Primary-key columns if the table has a key, otherwise every non-LOB column.
    final List<TabularDataHandler.Column> keyColumns = filterColumns(table, columns);
    final Boolean[] columnNullability = calcColumnsNullability(rows);
    final DdlBuilder builder = new DdlBuilder().quoteIdentifiers(true).qualifyReferences(true);

    builder.keyword("DELETE").space().keyword("FROM").space().qualifiedRef(table, myDialect).space();
    builder.keyword("WHERE").space();
    DbImplUtil.composeWhereCondition(builder, keyColumns, columnNullability, null, myDialect);

    final String sql = builder.generate();
    final List<List<Object>> params = new ArrayList<List<Object>>();
    for (TabularDataHandler.Row row : rows) {
      // Whole rows are passed; executeUpdateStatementInner picks each value by its column's
      // columnNum.
      params.add(Arrays.asList(row.values));
    }

    return executeUpdateStatement(sql, keyColumns, params, callback);
  }

  /**
   * Builds UPDATE ... SET col = ? WHERE <key condition> and runs it once per selected row. The new
   * value is appended to each row, so it sits at index columns.size(), which the synthetic first
   * parameter column points to; with 4 columns, newValue is at index 4 and is bound as parameter
   * 1, and key values follow as parameters 2 and up.
   */
  public Future<?> updateRows(final DatabaseTableLongInfo table, final List<TabularDataHandler.Column> columns, final List<TabularDataHandler.Row> rows,
                              final int columnIdx, Object newValue, final TabularDataHandler handler, final ActionCallback callback) {
    final List<TabularDataHandler.Column> keyColumns = filterColumns(table, columns);
    final Boolean[] columnNullability = calcColumnsNullability(rows);

    final TabularDataHandler.Column targetColumn = columns.get(columnIdx);

    // The alias "t" is used for every dialect except SQLite, PostgreSQL, T-SQL and Sybase.
    final boolean alias = myDialect != SqliteDialect.INSTANCE && myDialect != PostgresqlDialect.INSTANCE
                    && myDialect != TsqlDialect.INSTANCE && myDialect != SybaseDialect.INSTANCE;

    final DdlBuilder builder = new DdlBuilder().quoteIdentifiers(true).qualifyReferences(true);
    builder.keyword("UPDATE").space().qualifiedRef(table, myDialect).space();
    if (alias) {
      builder.alias("t", myDialect).space();
    }
    builder.keyword("SET").space();
    if (alias) {
      builder.alias("t", myDialect).symbol(".");
    }
    builder.identifier(targetColumn.name, myDialect).space().symbol("=").space().symbol("?").space();
    builder.keyword("WHERE").space();
    DbImplUtil.composeWhereCondition(builder, keyColumns, columnNullability, alias ? "t" : null, myDialect);
    final String sql = builder.generate();
    final ArrayList<TabularDataHandler.Column> paramColumns = new ArrayList<TabularDataHandler.Column>();
    paramColumns.add(new TabularDataHandler.Column(columns.size(), targetColumn.name, targetColumn.type, targetColumn.typeName, targetColumn.clazz));
    paramColumns.addAll(keyColumns);
    final List<List<Object>> params = new ArrayList<List<Object>>();
    for (final TabularDataHandler.Row row : rows) {
      params.add(Arrays.asList(ArrayUtil.append(row.values, newValue)));
    }
    return executeUpdateStatement(sql, paramColumns, params, callback);
  }

  @NotNull
  private static Boolean[] calcColumnsNullability(List<TabularDataHandler.Row> rows) {
    if (rows.isEmpty()) {
      Boolean[] bs = new Boolean[0];
      if (bs != null) return bs;
    }
    else {
      Boolean[] nullValues = new Boolean[rows.get(0).values.length];
      for (int i = 0; i < nullValues.length; i++) {
        boolean hasNulls = false;
        boolean hasValues = false;
        for (TabularDataHandler.Row row : rows) {
          boolean nullValue = row.values[i] == null;
          hasNulls |= nullValue;
          hasValues |= !nullValue;
          if (hasNulls && hasValues) break;
        }
        nullValues[i] = hasNulls && hasValues ? null : hasNulls ? Boolean.TRUE : Boolean.FALSE;
      }
      if (nullValues != null) return nullValues;}
    throw new IllegalStateException("@NotNull method com/intellij/persistence/database/console/JdbcEngine.calcColumnsNullability must not return null");
  }

  public Future<?> insertRows(final DatabaseTableLongInfo table, final List<TabularDataHandler.Column> columns,
                              final List<TabularDataHandler.Row> rows, final TabularDataHandler handler, final ActionCallback callback) {
    // Guesses the dialect afresh rather than using the one cached at connect time.
    final DatabaseDialect dialect = ObjectUtils.notNull(DbImplUtil.guessDatabaseDialect(myDataSource), GenericDialect.INSTANCE);

    final DdlBuilder builder = new DdlBuilder().quoteIdentifiers(true).qualifyReferences(true);
    final List<String> colNames = new ArrayList<String>();
    final List<String> colValues = new ArrayList<String>();
    for (TabularDataHandler.Column column : columns) {
      colNames.add(column.name);
      colValues.add("?");
    }
    // One placeholder per column, so three columns give "VALUES (?, ?, ?)"; the dialect wraps it
    // with the table and column names.
    dialect.sqlInsertInto(builder, table, colNames, "VALUES ("+ StringUtil.join(colValues, ", ") +")");

    final String sql = builder.generate();
    final List<List<Object>> params = new ArrayList<List<Object>>();
    for (TabularDataHandler.Row row : rows) {
      params.add(Arrays.asList(row.values));
    }
    return executeUpdateStatement(sql, columns, params, callback);
  }

  @NotNull
  private static List<TabularDataHandler.Column> filterColumns(@NotNull DatabaseTableLongInfo table, @NotNull List<TabularDataHandler.Column> columns) {
    final DatabaseTableKeyInfo primaryKey = table.getPrimaryKey();

    ArrayList<TabularDataHandler.Column> result;
    if (primaryKey == null) {
      result = new ArrayList<TabularDataHandler.Column>(columns.size());
      for (TabularDataHandler.Column column : columns) {
        if (column.type != Types.CLOB && column.type != Types.BLOB) {
          result.add(column);
        }
      }
    } else {
      Set<String> set = new THashSet<String>(CaseInsensitiveStringHashingStrategy.INSTANCE);
      ContainerUtil.addAll(set, primaryKey.getColumnNames());

      result = new ArrayList<TabularDataHandler.Column>(columns.size());
      for (TabularDataHandler.Column column : columns) {
        if (!set.contains(column.name)) {
          continue;
        }
        result.add(column);
      }
    }
    if (result == null) throw new IllegalStateException("@NotNull method com/intellij/persistence/database/console/JdbcEngine.filterColumns must not return null");
    return result;
  }


  public Future<?> executeUpdateStatement (final String sql, final List<TabularDataHandler.Column> columns,
                                           final List<List<Object>> params, final ActionCallback callback) {
    return submitRunnable(new Runnable() {
      public void run() {
        executeUpdateStatementInner(sql, columns, params, callback);
      }
    });
  }

  public Future<?> executeUpdateStatement(final String sql, final ActionCallback callback) {
    return submitRunnable(new Runnable() {
      public void run() {
        // Runs raw SQL with empty column and parameter lists.
        executeUpdateStatementInner(sql, Collections.<TabularDataHandler.Column>emptyList(), Collections.<List<Object>>emptyList(), callback);
      }
    });
  }

  /**
   * Prepares the SQL once and executes it once per parameter list, adding up the update counts, so
   * three rows affecting one row each print "3 row(s) affected". On failure the SQL text is echoed
   * before the error.
   */
  private void executeUpdateStatementInner(String sql,
                                           List<TabularDataHandler.Column> columns,
                                           List<List<Object>> params,
                                           ActionCallback callback) {
    // Parameters whose index is above escapeIdx are bound with escaping. UPDATE uses 1, so the new
    // value is bound as given and the key values are escaped; DELETE uses 0, so every value is
    // escaped; anything else uses the column count, so no value is escaped.
    int escapeIdx = StringUtil.startsWithIgnoreCase(sql, "update") ? 1 : StringUtil.startsWithIgnoreCase(sql, "delete") ? 0 : columns.size();

    PreparedStatement statement = null;
    boolean done = true;
    final long timestamp = System.currentTimeMillis();
    try {
      Connection connection = getConnection();
      if (connection == null) {
        // Cleared before the early return, because the finally block still completes the callback.
        done = false;
        return;
      }
      statement = connection.prepareStatement(sql);
      int updateCount = 0;
      for (List<Object> list : params) {
        int i = 0;
        for (TabularDataHandler.Column column : columns) {
          i++;
          // Parameters are numbered by position in the columns list, but each value is looked up
          // by the column's columnNum in the row.
          setStatementParameter(statement, i, column, list.get(column.columnNum), i > escapeIdx, myDialect);
        }
        updateCount += statement.executeUpdate();
      }

      long executionTime = System.currentTimeMillis() - timestamp;
      String message = ((updateCount != -1) ? updateCount + " row(s) affected": "completed") +
      " in " + executionTime + " ms";
      myOutputHandler.print(currentTime() + message);
    } catch (Exception e) {
      done = false;
      myOutputHandler.print(currentTime() + sql);
      handleException(e, statement, myOutputHandler, myDataSource, currentTime());
    } finally {
      closeStatement(statement);
      DbUIUtil.setActionCallbackDone(callback, done);
    }
  }

  /**
   * Picks the binding by value kind: null uses setNull with the column's JDBC type, and
   * file-backed LOBs are tested first and bound through file wrappers. In-memory blobs are bound
   * as bytes and clob text is escaped. PostgreSQL bit, varbit and tid values are bound as
   * Types.OTHER without escaping, and everything else goes through escapeSql and setObject.
   */
  private static void setStatementParameter (final PreparedStatement statement, final int idx, final TabularDataHandler.Column column, final Object value,
                                             boolean needsEscaping, DatabaseDialect dialect) throws Exception {
    if (value == null) {
      statement.setNull(idx, column.type);
    }
    else if (value instanceof LobInfo.FileBlobInfo) {
      LobInfo.FileBlobInfo info = (LobInfo.FileBlobInfo)value;
      statement.setBlob(idx, new FileBlob(info.file));
    }
    else if (value instanceof LobInfo.FileClobInfo) {
      LobInfo.FileClobInfo info = (LobInfo.FileClobInfo)value;
      statement.setClob(idx, new FileClob(info.file, info.charset));
    }
    else if (value instanceof LobInfo.BlobInfo) {
      statement.setBytes(idx, ((LobInfo.BlobInfo)value).data);
    }
    else if (value instanceof LobInfo.ClobInfo) {
      statement.setString(idx,  DbImplUtil.escapeSql(((LobInfo.ClobInfo)value).data, needsEscaping, dialect));
    }
    else if (dialect == PostgresqlDialect.INSTANCE && ("bit".equals(column.typeName) || "varbit".equals(column.typeName) || "tid".equals(column.typeName))) {
      statement.setObject(idx, value, Types.OTHER);
    }
    else {
      statement.setObject(idx, DbImplUtil.escapeSql(value, needsEscaping, dialect));
    }
  }

  /**
   * Prints any statement warnings first and remembers the last warning's message, so an exception
   * message identical to it is not printed a second time. It then reports the outer SQLException
   * if it wraps a cause, and finally the root cause according to its type. The console is then
   * brought forward.
   */
  public static void handleException(final Exception e, @Nullable final Statement statement, final OutputHandler outputHandler, @NotNull final DataSource dataSource, final String timestamp) {
    String currentMessage = null;
    if (statement != null) {
      try {
        SQLWarning warnings = statement.getWarnings();
        while (warnings != null) {
          currentMessage = warnings.getLocalizedMessage();
          outputHandler.error(timestamp + getSqlExceptionCode(warnings) + currentMessage, null);
          warnings = warnings.getNextWarning();
        }
      } catch (Exception ex) {
        //ignore exception from this
      }
    }

    // Walks to the deepest cause; this can be an Error such as OutOfMemoryError even though the
    // argument is an Exception.
    Throwable t = e;
    while (t.getCause() != null) {
      t = t.getCause();
    }
    
    if (e != t && e instanceof SQLException) {
      String localizedMessage = e.getLocalizedMessage();
      if (!Comparing.equal(localizedMessage, currentMessage)) {
        outputHandler.error(timestamp + getSqlExceptionCode((SQLException)e) + localizedMessage, null);
      }
    }
    if (t instanceof SQLException) {
      String localizedMessage = t.getLocalizedMessage();
      if (!Comparing.equal(localizedMessage, currentMessage)) {
        outputHandler.error(timestamp + getSqlExceptionCode((SQLException)t) + localizedMessage, null);
      }
      ExceptionUtil.getUserStackTrace(t, LOG);
    } else if (t instanceof RemoteException) {
      outputHandler.error(timestamp + t.toString(), null);
      ExceptionUtil.getUserStackTrace(t, LOG);
    } else if (t instanceof ExecutionException) {
      outputHandler.error(timestamp + t.getLocalizedMessage(), null);
    } else if (t instanceof OutOfMemoryError) {
      // The message names the data source, and the original exception is attached.
      outputHandler.error(timestamp + DatabaseMessages.message("error.message.remote.oomerror", dataSource.getName()), e);
    } else {
      outputHandler.error(null, t);
    }
    if (outputHandler instanceof OutputHandler.Ex) {
      ((OutputHandler.Ex)outputHandler).forceSelect();
    }
  }

  /**
   * Builds the prefix from SQL state and vendor code: state "XX" with code 7 gives "[XX][7] ", an
   * empty state with code 7 gives "[7] ", and an empty state with code 0 gives "".
   */
  private static String getSqlExceptionCode(SQLException e) {
    String state = e.getSQLState();
    int code = e.getErrorCode();
    if (StringUtil.isEmpty(state)) {
      return code != 0 ? "[" +code + "] " : "";
    }
    if (code != 0) {
      return "[" + state + "][" + code + "] ";
    }
    return "[" + state + "] ";
  }

  /**
   * Receives each result set in turn; null means no result set was processed.
   */
  private interface ResultSetProcessor {
    void handleResultSet(@Nullable final ResultSet resultSet, final long timestamp, final int resultSetIndex) throws Exception;
  }

  /**
   * Reads one page of a result set into the handler in chunks, numbering the rows, then prints a
   * summary and reports the last row number. The result set must be a remote proxy: the cast and
   * assertNotNull fail otherwise. Nothing is read if the handler declines this result index.
   */
  private void printResultSet(ResultSet resultSet, final int resultSetIndex, final String sqlQuery, int start, final int pageSize,
                              final TabularDataHandler handler, final long timestamp) throws Exception {
    if (!handler.beforeSetColumns(resultSetIndex)) {
      return;
    }

    final long executionTime = System.currentTimeMillis() - timestamp;
    RemoteResultSet remoteResultSet = (RemoteResultSet)ObjectUtils.assertNotNull(RemoteUtil.castToRemote(resultSet, RemoteResultSet.class));
    int rowCount = 0;
    int rowNum = 0;
    // A tenth of the page with a minimum of 1, or 100 when the page size is not positive: page
    // size 500 gives 50, and page size 5 gives 1.
    int chunkSize = pageSize > 0 ? Math.max(pageSize / 10, 1) : 100;
    boolean hasNext = true;
    ArrayList<TabularDataHandler.Row> rows = new ArrayList<TabularDataHandler.Row>(chunkSize);
    try {
      TabularDataHandler.Column[] columnsDescr = getColumnDescriptors(resultSet, myDialect);
      handler.setColumns(sqlQuery, columnsDescr, start);
      // Skips ahead before the requested start; the position returned seeds rowNum, so the first
      // loaded row is numbered one past it.
      rowNum = start > 1 ? remoteResultSet.scrollToPosition(1, start - 1) : 0;
      // A page size of 1 bypasses chunked fetching and reads a single row directly from the result
      // set.
      if (pageSize != 1) {
        while (hasNext) {
          // Never asks for more than the page still needs: with page size 500 and 480 rows loaded
          // this is 20, and at 500 it is 0, which ends the loop.
          int rowsToLoad = pageSize > 0 ? Math.min(chunkSize, pageSize - rowCount) : chunkSize;
          if (rowsToLoad == 0) {
            return;
          }
          //noinspection unchecked
          final List<Object[]> data = RemoteUtil.handleRemoteResult(remoteResultSet.getObjects(rowsToLoad, myDialect.getClass().getSimpleName()), List.class, this);
          // A short chunk means the result set is exhausted.
          hasNext = data.size() == rowsToLoad;
          rowCount += data.size();
          for (Object[] rowData : data) {
            for (int i = 0; i < rowData.length; i++) {
              rowData[i] = handler.convertObject(rowData[i], columnsDescr[i]);
            }
            rows.add(new TabularDataHandler.Row(++rowNum, rowData));
            // Full chunks go to the handler right away, so rows appear while loading continues.
            if (rows.size() == chunkSize) {
              handler.addRows(rows);
              rows = new ArrayList<TabularDataHandler.Row>(chunkSize);
            }
          }
        }
      } else if (resultSet.next()) {
        rowNum++;
        rows.add(getCurrentRow(resultSet, columnsDescr, rowNum, handler, myDialect));
        rowCount = 1;
      }} finally {
      if (!rows.isEmpty()) {
        handler.addRows(rows);
      }
      final long totalTime = System.currentTimeMillis() - timestamp;
      final String reportText;
      // Shows the time to the first result and the total time, separated by a slash.
      if (rowCount == 0) {
        reportText = DatabaseMessages.message("console.response.zero.rows.retrieved.in.1", executionTime + "/" + totalTime);
      } else {
        reportText = DatabaseMessages.message("console.response.0.rows.retrieved.starting.from.1.in.2", rowCount, start, executionTime + "/" + totalTime);
      }

      myOutputHandler.print(currentTime() + reportText);
      try {
        // When more rows may remain, scrolls to the end so rowNum becomes the last row number; a
        // failure here is only logged.
        if (hasNext) {
          try {
            rowNum = remoteResultSet.scrollToPosition(rowNum, -1);
          }
          catch (Exception e) {
            LOG.warn(e);
          }
        }}
      finally {
        // Always called, even after an error, with the last row number reached.
        handler.afterLastRowAdded(rowNum);
      }
    }
  }

  /**
   * Builds one descriptor per column in result order with a 0-based columnNum, using the column
   * label, so an alias becomes the name. It also remaps some types for display.
   */
  public static TabularDataHandler.Column[] getColumnDescriptors (ResultSet resultSet, DatabaseDialect dialect) throws SQLException {
      ResultSetMetaData metaData = resultSet.getMetaData();
      int count = metaData.getColumnCount();
      TabularDataHandler.Column[] columnsDescr = new TabularDataHandler.Column[count];
      int columnNum = 0;
      for (int i = 1; i <= count; i++) {
        String name = metaData.getColumnLabel(i);
        String typeName = metaData.getColumnTypeName(i);
        int type = metaData.getColumnType(i);
        String clazz = metaData.getColumnClassName(i);
        String catalog = metaData.getCatalogName(i);
        String schema = metaData.getSchemaName(i);
        String table = metaData.getTableName(i);

        // PostgreSQL bit and varbit columns are treated as text, which matches getCurrentRow
        // reading them with getString.
        if (dialect == PostgresqlDialect.INSTANCE && ("bit".equals(typeName) || "varbit".equals(typeName))) {
          type = Types.VARCHAR;
        } else if (dialect == OracleDialect.INSTANCE) {
          if (type == -101 || type == -102) { // TIMESTAMPTZ
            type = Types.TIMESTAMP;
          } else if (type == 2007) {
            type = Types.VARCHAR;
          }
        }

        columnsDescr[i - 1] = new TabularDataHandler.Column(columnNum++, name, type, typeName, clazz, catalog, schema, table);
      }
      return columnsDescr;
    }

  /**
   * A failure while closing is reported like any other error, including the statement's warnings.
   */
  private void closeStatement(Statement statement) {
    if (statement != null) {
      try {
        statement.close();
      } catch (Exception e) {
        handleException(e, statement, myOutputHandler, myDataSource, currentTime());
      }
    }
  }

  /**
   * Clears the cached connection at once so no new caller reuses it, then queues a rollback of
   * uncommitted work followed by a close. Since the single worker runs tasks in order, this runs
   * after the tasks already queued; shutdown still runs queued tasks but refuses new ones.
   */
  public void dispose() {
    final Connection connection = myConnection;
    myConnection = null;
    if (connection != null) {
      submitRunnable(new Runnable() {
        public void run() {
          try {
            if (!connection.getAutoCommit()) {
              connection.rollback();
            }
          } catch (Exception e) {
            //ignore
          } finally {
            SQLUtil.closeConnectionSafe(connection);
          }
        }
      });
    }
    myExecutorService.shutdown();
  }

  /**
   * Reads the current row only. BLOB and CLOB columns are read as LOB objects, falling back to
   * getObject if the driver rejects the call. PostgreSQL bit and varbit columns are read as
   * strings, and every value then passes through the handler's conversion.
   */
  private static TabularDataHandler.Row getCurrentRow (ResultSet resultSet, TabularDataHandler.Column[] columnsDescr, int rowNum, TabularDataHandler handler, DatabaseDialect dialect)
      throws SQLException {
    Object[] objects = new Object[columnsDescr.length];
    for (int i = 1; i <= columnsDescr.length; i++) {
      TabularDataHandler.Column column = columnsDescr[i - 1];
      int jdbcType = DefaultValuesExtractor.guessJdbcType(column);
      Object o;
      if (jdbcType == Types.BLOB || jdbcType == Types.CLOB) {
        try {
          if (jdbcType == Types.BLOB) {
            o = resultSet.getBlob(i);
          }
          else {
            o = resultSet.getClob(i);
          }
        }
        catch (SQLException e) {
          o = resultSet.getObject(i);
        }
      } else if (dialect == PostgresqlDialect.INSTANCE && ("bit".equals(column.typeName) || "varbit".equals(column.typeName))) {
        o = resultSet.getString(i);
      }
      else {
        o = resultSet.getObject(i);
      }

      objects[i - 1] = handler.convertObject(o, column);
    }
    return new TabularDataHandler.Row(rowNum, objects);
  }
}
