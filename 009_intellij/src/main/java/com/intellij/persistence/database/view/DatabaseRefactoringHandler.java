/*
 * Runs a block of SQL text, split on semicolons, against a local data source in a background task,
 * then refreshes the metadata and selects the affected element in the database view. The
 * constructor wraps the element's delegate in a LoaderContext, and setStatement supplies the text.
 * runStatements then executes the queries in order on one connection, stopping at the first
 * failure. Errors collected in a shared ErrorHandler are shown as a notification if the returned
 * callback is rejected. After the metadata refresh, a one-shot UI runnable waits for the next
 * DbPsiFacade modification and selects the context's element to focus.
 */
package com.intellij.persistence.database.view;

import com.intellij.javaee.dataSource.DataSource;
import com.intellij.javaee.dataSource.ErrorHandler;
import com.intellij.javaee.dataSource.LoaderContext;
import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.javaee.module.view.dataSource.DataSourceUiUtil;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.MessageType;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.ModificationTrackerListener;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseElementInfo;
import com.intellij.persistence.database.DatabaseProcedureInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbUIUtil;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbPsiFacade;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;

import java.sql.Connection;
import java.sql.Statement;
import java.util.Collections;
import java.util.List;

import org.jetbrains.annotations.NotNull;

public class DatabaseRefactoringHandler {
  private DbDataSourceElement myDataSource;
  private String myStatement = "";
  private LoaderContext myContext;

  public DatabaseRefactoringHandler(final DbDataSourceElement dataSource) {
    myDataSource = dataSource;
    final Object delegate = dataSource.getDelegate();
    // A delegate that is not a DataSource leaves the context with a null data source, so
    // runStatements later rejects at once.
    myContext = new LoaderContext(delegate instanceof DataSource ? (DataSource)delegate : null);
  }

  /**
   * Returns this so the call can be chained straight into runStatements.
   */
  public DatabaseRefactoringHandler setStatement(final String statement) {
    myStatement = statement;
    return this;
  }

  public LoaderContext getContext() {
    return myContext;
  }

  /**
   * Splits on ';' and trims each piece, so "create table t(x int); drop table u" gives "create
   * table t(x int)" and "drop table u". Blank pieces are skipped by executeQueries rather than
   * here.
   */
  public List<String> generateQueries(final LoaderContext context) {
    return ContainerUtil.map(StringUtil.split(myStatement, ";"), new Function<String, String>() {
      public String fun(final String s) {
        return s.trim();
      }
    });
  }

  public ActionCallback runStatements() {
    final Project project = myDataSource.getProject();
    // Only a LocalDataSource can open a connection here; any other data source, or null, yields an
    // already-rejected callback and starts no task.
    if (!(myContext.getDataSource() instanceof LocalDataSource)) {
      return new ActionCallback.Rejected();
    }
    final LocalDataSource dataSourceDelegate = (LocalDataSource)myContext.getDataSource();
    final ActionCallback callback = new ActionCallback();
    final ErrorHandler errorHandler = new ErrorHandler();
    // Registered before the task starts so that errors added on the background thread are reported
    // once the callback is rejected; an empty summary shows nothing.
    callback.doWhenRejected(new Runnable() {
      public void run() {
        if (!errorHandler.getSummary().isEmpty()) {
          DataSourceUiUtil.showNotification(project, "", errorHandler.getSummary(), true);
        }
      }
    });
    ProgressManager.getInstance().run(new Task.Backgroundable(project, "Database update") {
      @Override
      public void run(@NotNull ProgressIndicator indicator) {
        indicator.setText("Connecting to database...");
        Connection connection = null;
        // Becomes true only if at least one query succeeded, and the finally block uses it to
        // settle the callback.
        boolean done = false;
        try {
          final List<String> queries = generateQueries(myContext);
          connection = dataSourceDelegate.getConnection(project);
          // The error is recorded and the method returns, but the finally block still runs and
          // settles the callback with done still false.
          if (connection == null) {
            callback.setRejected();
            errorHandler.addError("Database connection failed", null);
            return;
          }
          // Cancellation throws ProcessCanceledException, which is rethrown below after the
          // finally block closes the connection.
          indicator.checkCanceled();
          indicator.setText("Updating database...");
          // done is true as soon as one query ran, even if a later one failed and stopped the
          // batch.
          done = executeQueries(project, connection, queries, errorHandler, indicator) > 0;
          // The UI runnable is attached to the context before refreshMetaData, which receives that
          // context and may run it.
          myContext.setErrorHandler(errorHandler).setUpdateUi(project, new Runnable() {

            // the UI update is performed only once
            boolean done;

            public void run() {
              // The flag makes repeated invocations do nothing, so only one listener is ever
              // registered.
              if (done) return;
              done = true;
              final DbPsiFacade facade = DbPsiFacade.getInstance(project);
              // The project is passed as the listener's parent, and the listener removes itself on
              // the first modification, so it reacts to exactly one change.
              facade.addModificationTrackerListener(new ModificationTrackerListener<DbPsiFacade>() {

                public void modificationCountChanged(final DbPsiFacade source) {
                  facade.removeModificationTrackerListener(this);
                  // If the refreshed model no longer contains this data source, no selection is
                  // attempted.
                  final DbDataSourceElement dbDataSource = facade.findDataSource(dataSourceDelegate.getUniqueId());
                  if (dbDataSource == null) {
                    return;
                  }
                  if (!trySelectElement(myContext.getElementToFocus())) {

                  }
                }

                // Resolves the focus object to a table or procedure info. Columns and keys go
                // through their owning table. Anything else, or a null table, returns false
                // without selecting.
                private boolean trySelectElement(final Object o) {
                  DatabaseElementInfo info;
                  if (o instanceof DatabaseElementInfo) {
                    info = (DatabaseElementInfo)o;
                  }
                  else if (o instanceof DatabaseColumnInfo) {
                    info = ((DatabaseColumnInfo)o).getTable();
                  }
                  else if (o instanceof DatabaseTableKeyInfo) {
                    info = ((DatabaseTableKeyInfo)o).getTable();
                  }
                  else {
                    return false;
                  }
                  if (info == null) return false;
                  // The search list depends on the info type: tables for table infos, procedures
                  // for procedure infos, and an empty list otherwise, which makes the lookup
                  // return null.
                  DbElement element = DbUtil.findElement(info.getName(), info.getSchema(), info.getCatalog(),
                                                         info instanceof DatabaseTableInfo
                                                         ? myDataSource.getTables() : info instanceof DatabaseProcedureInfo
                                                                                      ? myDataSource.getProcedures()
                                                                                      : Collections.<DbElement>emptyList());
                  if (element == null) return false;
                  DbElement selectedElement;
                  if (o instanceof DatabaseColumnInfo) {
                    // For a column or key, the element found above is cast to
                    // DatabaseTableLongInfo to look up the child by name.
                    selectedElement = DbUtil.findColumn((DatabaseTableLongInfo)element, ((DatabaseColumnInfo)o).getName());
                  }
                  else if (o instanceof DatabaseTableKeyInfo) {
                    selectedElement = DbUtil.findByName(((DatabaseTableKeyInfo)o).getName(), ((DatabaseTableLongInfo)element).getIndices());
                  }
                  else {
                    selectedElement = element;
                  }
                  // If the column or key is not found, the enclosing table is selected instead.
                  if (selectedElement == null) {
                    selectedElement = element;
                  }
                  DatabaseView.select(selectedElement, false);
                  return true;
                }
              }, project);
            }
          });
          dataSourceDelegate.refreshMetaData(connection, myContext, indicator);
        }
        catch (ProcessCanceledException e) {
          throw e;
        }
        catch (UnsupportedOperationException e) {
          errorHandler.addError(e.getMessage(), null);
        }
        catch (Exception e) {
          errorHandler.addError(null, e);
        }
        finally {
          // Runs on every path, including cancellation and a null connection.
          SQLUtil.closeConnectionSafe(connection);
          DbUIUtil.setActionCallbackDone(callback, done);
        }
      }
    }
                                                );
    return callback;
  }

  /**
   * Returns how many queries succeeded before the first failure or the end of the list.
   */
  private static int executeQueries(@NotNull final Project project, @NotNull final Connection connection,
                                    @NotNull final List<String> queries, @NotNull ErrorHandler errorHandler,
                                    @NotNull final ProgressIndicator indicator) {
    // The total counts blank entries too, so the fraction may stop short of 1. With three entries,
    // one of them blank, two successes leave it at 2/3.
    int totalCount = queries.size();
    int count = 0;
    for (String query : queries) {
      if (StringUtil.isEmptyOrSpaces(query)) continue;
      indicator.checkCanceled();
      Statement statement = null;
      try {
        statement = connection.createStatement();
        statement.executeUpdate(query);
        // Each executed query is logged with its ';' restored, as INFO on success and as ERROR on
        // failure.
        DataSourceUiUtil.DATABASE_LOG_GROUP.createNotification(query + ";", MessageType.INFO).notify(project);
        count++;
        indicator.setFraction((double)count / totalCount);
      }
      catch (Exception e) {
        DataSourceUiUtil.DATABASE_LOG_GROUP.createNotification(query + ";", MessageType.ERROR).notify(project);
        errorHandler.addError(null, e);
        // The first failing query ends the loop. Statements that already ran are not undone by
        // this code.
        break;
      }
      finally {
        // A new Statement is created and closed for each query.
        SQLUtil.closeStatementSafe(statement);
      }
    }
    return count;
  }
}
