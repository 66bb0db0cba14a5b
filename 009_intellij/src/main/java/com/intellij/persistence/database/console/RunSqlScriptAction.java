/*
 * Runs every SQL statement of the current file against one or more local data sources and shows
 * the output in a run console tab. update enables the action only for SQL files that have data
 * sources. actionPerformed splits the file into statements, lets the user pick data sources, opens
 * a console and starts a cancellable background task. The task, the Rerun and Stop buttons and the
 * tab share one progress indicator through an AtomicReference and read it to tell whether a run is
 * in progress. Rerun clears the console and runs the same Runnable again, which re-reads the
 * document.
 */
package com.intellij.persistence.database.console;

import com.intellij.execution.ExecutionManager;
import com.intellij.execution.Executor;
import com.intellij.execution.executors.DefaultRunExecutor;
import com.intellij.execution.filters.TextConsoleBuilderFactory;
import com.intellij.execution.ui.ConsoleView;
import com.intellij.execution.ui.ConsoleViewContentType;
import com.intellij.execution.ui.RunContentDescriptor;
import com.intellij.execution.ui.actions.CloseAction;
import com.intellij.icons.AllIcons;
import com.intellij.javaee.dataSource.DataSourceManager;
import com.intellij.javaee.dataSource.SQLUtil;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.LangDataKeys;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.popup.PopupChooserBuilder;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.run.AbstractQueryLanguageConsole;
import com.intellij.persistence.run.OutputHandler;
import com.intellij.persistence.run.ScriptModel;
import com.intellij.psi.PsiDocumentManager;
import com.intellij.psi.PsiFile;
import com.intellij.testFramework.LightVirtualFile;
import com.intellij.ui.ColoredListCellRenderer;
import com.intellij.ui.components.JBList;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.Processor;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.awt.BorderLayout;
import java.sql.Connection;
import java.sql.ResultSet;
import java.sql.SQLException;
import java.sql.Statement;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.concurrent.atomic.AtomicReference;

import javax.swing.JComponent;
import javax.swing.JList;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;

public class RunSqlScriptAction extends DumbAwareAction {

  @Override
  public void update(AnActionEvent e) {
    PsiFile file = LangDataKeys.PSI_FILE.getData(e.getDataContext());
    VirtualFile vFile = file != null ? file.getVirtualFile() : null;
    boolean sqlWithDataSources = vFile != null && "sql".equals(vFile.getFileType().getDefaultExtension()) && !getDataSources(file).isEmpty();
    // A LightVirtualFile that already has a query console in the event is excluded. A document is
    // required because statements are parsed from it.
    boolean enabled = sqlWithDataSources && (!(vFile instanceof LightVirtualFile) || AbstractQueryLanguageConsole.getConsole(e) == null) && PsiDocumentManager.getInstance(file.getProject()).getDocument(file) != null;
    if (enabled) {
      e.getPresentation().setText("Run \"" + file.getName() + "\"...");
    }
    e.getPresentation().setEnabledAndVisible(enabled);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    PsiFile file = LangDataKeys.PSI_FILE.getData(e.getDataContext());
    if (file == null) return;
    Project project = file.getProject();
    // Parsing up front shows the no-statements warning and stops before any data source popup
    // appears. The Runnable parses again so that each rerun uses the current text.
    String[] statements = getStatements(file, project);
    if (statements.length == 0) return;
    chooseDataSourceAndRun(file, e.getDataContext(), new Processor<List<LocalDataSource>>() {
      @Override
      public boolean process(final List<LocalDataSource> dataSources) {
        // Filled only after the console exists. The runnable reads it only inside the background
        // task, which starts after the reporter is set.
        final Ref<OutputHandler.ConsoleOutput> reporter = Ref.create(null);
        final AtomicReference<ProgressIndicator> indicatorRef = new AtomicReference<ProgressIndicator>();
        Runnable runnable = new Runnable() {
          public void run() {
            final String[] statements = getStatements(file, project);
            if (statements.length == 0) return;
            // The background task is cancellable, and its title is the action's template text.
            ProgressManager.getInstance().run(new Task.Backgroundable(project, getTemplatePresentation().getText(), true, null) {
              public void run(@NotNull ProgressIndicator indicator) {
                indicatorRef.set(indicator);
                indicator.setFraction(0);
                // A one-element array lets runStatements advance a count shared across all data
                // sources. For 2 data sources and 3 statements, total is 6; if one source cannot
                // connect, the summary reads 3 of 6.
                final int[] counter = {0};
                int total = dataSources.size() * statements.length;
                for (LocalDataSource dataSource : dataSources) {
                  runStatements(project, dataSource, statements, reporter.get(), indicator, counter, total);
                }
                // Printed once after all data sources have been processed, including after a
                // cancel.
                reporter.get().print(counter[0] + " of " + total + " statements executed");
              }
            });
          }
        };
        // The console must exist before the reporter wraps it and before the first run, hence this
        // order.
        ConsoleView consoleView = addConsole(project, file, runnable, indicatorRef);
        reporter.set(OutputHandler.ConsoleOutput.createHandler(consoleView));
        runnable.run();
        return true;
      }
    });
  }

  /**
   * Returns an empty array when the file has no document or no statements. In the second case it
   * shows a warning dialog, which also happens on rerun if the file has since been emptied.
   */
  private static String[] getStatements(PsiFile file, Project project) {
    ScriptModel scriptModel = JdbcConsole.createScriptModel(file);
    Document document = PsiDocumentManager.getInstance(project).getDocument(file);
    if (document == null) return ArrayUtil.EMPTY_STRING_ARRAY;
    // Feeds the whole document to the model so that its statement count and texts reflect the
    // current content.
    scriptModel.documentChanged(document);
    int count = scriptModel.getStatementsCount();
    if (count == 0) {
      Messages.showWarningDialog(project, "No statements found in: " + file.getName(), "Run Script");
      return ArrayUtil.EMPTY_STRING_ARRAY;
    }
    String[] statements = new String[count];
    for (int i = 0; i < statements.length; i++) {
      statements[i] = scriptModel.getStatementText(i, false);
    }
    return statements;
  }

  /**
   * Builds the console panel with a vertical toolbar on its left and registers it as run content
   * under the file name. Returns the view that the reporter prints to.
   */
  private static ConsoleView addConsole(Project project, PsiFile file, final Runnable rerunRunnable, final AtomicReference<ProgressIndicator> indicatorRef) {
    final ConsoleView consoleView = TextConsoleBuilderFactory.getInstance().createBuilder(project).getConsole();
    final DefaultActionGroup toolbarActions = new DefaultActionGroup();
    JComponent consoleComponent = new JPanel(new BorderLayout());
    consoleComponent.add(consoleView.getComponent(), BorderLayout.CENTER);
    consoleComponent.add(ActionManager.getInstance().createActionToolbar("unknown", toolbarActions, false).getComponent(), BorderLayout.WEST);
    RunContentDescriptor descriptor = new RunContentDescriptor(consoleView, null, consoleComponent, file.getName()) {
      // Keeps a tab with a running script from being replaced by another run.
      @Override
      public boolean isContentReuseProhibited() {
        ProgressIndicator indicator = indicatorRef.get();
        return indicator != null && indicator.isRunning();
      }
    };
    // Disposing the console, for example by closing the tab, cancels a run still in progress.
    Disposer.register(consoleView, new Disposable() {
      public void dispose() {
        ProgressIndicator indicator = indicatorRef.get();
        if (indicator != null && indicator.isRunning()) {
          indicator.cancel();
        }
      }
    });
    Executor executor = DefaultRunExecutor.getRunExecutorInstance();
    toolbarActions.add(new DumbAwareAction("Rerun", null, AllIcons.Actions.Rerun) {
      @Override
      public void update(AnActionEvent e) {
        ProgressIndicator indicator = indicatorRef.get();
        // Rerun is allowed only while the file is valid and no run is in progress.
        e.getPresentation().setEnabled(file.isValid() && (indicator == null || !indicator.isRunning()));
      }

      @Override
      public void actionPerformed(AnActionEvent e) {
        consoleView.clear();
        rerunRunnable.run();
      }
    });
    toolbarActions.add(new DumbAwareAction("Stop", null, AllIcons.Actions.Suspend) {
      @Override
      public void update(AnActionEvent e) {
        ProgressIndicator indicator = indicatorRef.get();
        e.getPresentation().setEnabled(indicator != null && indicator.isRunning());
      }

      @Override
      public void actionPerformed(AnActionEvent e) {
        // Stop only cancels and reports when a run is in progress, so a second click does nothing.
        ProgressIndicator indicator = indicatorRef.get();
        if (indicator != null && indicator.isRunning()) {
          indicator.cancel();
          consoleView.print("\nExecution aborted\n", ConsoleViewContentType.ERROR_OUTPUT);
        }
      }
    });
    toolbarActions.add(new CloseAction(executor, descriptor, project));
    for (AnAction action : consoleView.createConsoleActions()) {
      toolbarActions.add(action);
    }
    ExecutionManager.getInstance(project).getContentManager().showRunContent(executor, descriptor);
    return consoleView;
  }

  /**
   * Executes the statements in order on one connection, printing each statement and its timing.
   * Result sets are closed unread, so a query reports only its timing. SQL errors are reported per
   * statement and do not stop the loop. Cancellation ends this data source silently, and an
   * acquired connection is released in the finally block.
   */
  private static void runStatements(Project project, LocalDataSource dataSource, String[] statements, OutputHandler.ConsoleOutput reporter, ProgressIndicator progress, int[] counter, int total) {
    Connection connection = null;
    try {
      // Checked before connecting, so a cancelled run opens no further connections.
      progress.checkCanceled();
      progress.setText(dataSource.getName());
      reporter.print("Connecting to " + dataSource.getName() + "...");
      connection = dataSource.getConnection(project);
      if (connection == null) {
        reporter.error("Unable to acquire connection", null);
        return;
      }
      for (String sql : statements) {
        progress.checkCanceled();
        reporter.printInput(sql);
        Statement statement = null;
        try {
          // The progress detail shows at most 120 characters of the statement.
          progress.setText2(StringUtil.first(sql, 120, true));
          statement = connection.createStatement();
          long timestamp = System.currentTimeMillis();
          statement.execute(sql);
          ResultSet resultSet = statement.getResultSet();
          SQLUtil.closeResultSetSafe(resultSet);
          long executionTime = System.currentTimeMillis() - timestamp;
          // The update count is read only for statements that returned no result set.
          int updateCount = resultSet == null ? statement.getUpdateCount() : 0;
          progress.checkCanceled();
          if (resultSet != null) {
            reporter.print("Executed in " + executionTime + " ms");
          } else {
            reporter.print(updateCount + " row(s) affected in " + executionTime + " ms");
          }
        } catch (SQLException e) {
          JdbcEngine.handleException(e, statement, reporter, dataSource, "");
        } finally {
          SQLUtil.closeStatementSafe(statement);
        }
        // The counter also advances for statements that failed with an SQLException, so the
        // summary counts attempted statements.
        progress.setFraction((double)++counter[0] / total);
      }
    } catch (ProcessCanceledException ignore) {
    } catch (Exception e) {
      reporter.error(null, e);
    } finally {
      if (connection != null) {
        dataSource.releaseConnection(project, connection);
      }
    }
    reporter.print("\n");
  }

  /**
   * A single data source runs at once without a popup. Otherwise the sources are sorted by name
   * and offered in a popup filterable by name, and the processor receives the selected ones in
   * list order.
   */
  private static void chooseDataSourceAndRun(PsiFile file, DataContext context, final Processor<List<LocalDataSource>> processor) {
    List<LocalDataSource> dataSources = getDataSources(file);
    if (dataSources.size() == 1) {
      processor.process(Collections.singletonList(dataSources.get(0)));
    } else {
      Collections.sort(dataSources, new Comparator<LocalDataSource>() {
        @Override
        public int compare(LocalDataSource o1, LocalDataSource o2) {
          return o1.getName().compareTo(o2.getName());
        }
      });
      final JList list = new JBList(dataSources.toArray());
      list.setCellRenderer(new ColoredListCellRenderer() {
        @Override
        protected void customizeCellRenderer(JList list, Object value, int index, boolean selected, boolean hasFocus) {
          setIcon(DatabaseIcons.DB);
          append(((LocalDataSource)value).getName());
        }
      });
      new PopupChooserBuilder(list)
        .setTitle("Choose Data Source")
        .setMovable(true)
        .setItemChoosenCallback(new Runnable() {
          @Override
          public void run() {
            Object[] values = list.getSelectedValues();
            // Copies the untyped selection into a LocalDataSource array so that the processor gets
            // a typed list.
            processor.process(Arrays.asList(Arrays.copyOf(values, values.length, LocalDataSource[].class)));
          }
        })
        .setFilteringEnabled(new Function<Object, String>() {
          @Override
          public String fun(Object o) {
            return ((LocalDataSource)o).getName();
          }
        }).createPopup().showInBestPositionFor(context);
    }
  }

  /**
   * A forced data source on the file wins when it wraps a LocalDataSource, giving a one-element
   * list. Otherwise every project data source that is a LocalDataSource is returned.
   */
  private static List<LocalDataSource> getDataSources(@NotNull PsiFile file) {
    DbDataSourceElement forcedDataSource = DbImplUtil.getForcedDataSource(file);
    Object delegate = forcedDataSource != null ? forcedDataSource.getDelegate() : null;
    if (delegate instanceof LocalDataSource) return Collections.singletonList((LocalDataSource)delegate);
    List<LocalDataSource> dataSources = ContainerUtil.findAll(DataSourceManager.getInstance(file.getProject()).getDataSources(), LocalDataSource.class);
    return dataSources;
  }
}
