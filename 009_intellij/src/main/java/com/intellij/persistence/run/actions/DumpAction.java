/*
 * Exports the rows of a query result panel, or of a table selected in the database view, as
 * formatted text into a file or onto the clipboard. The format comes from a wrapped copy action.
 * An action checks availability, asks its subclass for a Handler, gives it the copy action's
 * extractor and runs it only if the handler can execute. The loader then calls the handler on a
 * background task in a fixed order: beforeSetColumns, setColumns, addRows once per batch, then
 * afterLastRowAdded. Those calls build header, values and footer into one shared StringBuilder;
 * the file variant writes and clears it after each call, while the clipboard variant keeps it all
 * until the end.
 */
package com.intellij.persistence.run.actions;

import com.intellij.ide.util.PropertiesComponent;
import com.intellij.javaee.module.view.dataSource.DataSourceUiUtil;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.Separator;
import com.intellij.openapi.fileChooser.FileChooserFactory;
import com.intellij.openapi.fileChooser.FileSaverDescriptor;
import com.intellij.openapi.fileChooser.FileSaverDialog;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.progress.ProcessCanceledException;
import com.intellij.openapi.progress.ProgressIndicator;
import com.intellij.openapi.progress.ProgressManager;
import com.intellij.openapi.progress.Task;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogBuilder;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.io.FileUtil;
import com.intellij.openapi.vfs.CharsetToolkit;
import com.intellij.openapi.vfs.LocalFileSystem;
import com.intellij.openapi.vfs.ReadonlyStatusHandler;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.openapi.vfs.VirtualFileWrapper;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.console.DataExportPropertiesComponent;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.console.JdbcEngine;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.view.DatabaseViewActionsHelper;
import com.intellij.persistence.run.DefaultValuesExtractor;
import com.intellij.persistence.run.OutputHandler;
import com.intellij.persistence.run.TabularDataAccessor;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ExceptionUtil;
import com.intellij.util.PlatformIcons;
import com.intellij.util.concurrency.FutureResult;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.TextTransferrable;

import java.io.File;
import java.io.IOException;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.ExecutionException;
import java.util.concurrent.Future;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Holds the shared enablement and execution logic; subclasses only decide which Handler to build
 * for an event.
 */
public abstract class DumpAction extends DumbAwareAction {
  /**
   * Supplies the presentation, the per-table availability test and the extractor that formats the
   * exported text.
   */
  protected final CopyAction myCopyAction;

  public DumpAction(CopyAction copyAction) {
    myCopyAction = copyAction;
    // Copies text, description and icon, so each dump action looks like the copy format it wraps.
    getTemplatePresentation().copyFrom(myCopyAction.getTemplatePresentation());
  }

  @Override
  public void update(AnActionEvent e) {
    e.getPresentation().setEnabled(isAvailable(e.getDataContext()));
  }

  /**
   * A result panel in the context takes precedence: it needs at least one row, at least one column
   * and a table the copy action accepts, which may be null for a plain query. Without a panel, the
   * first table selected in the database view is used, and it must be connectable.
   */
  public boolean isAvailable(final DataContext dataContext) {
    final TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(dataContext);
    if (resultPanel != null) {
      return resultPanel.getRowCount() > 0 && resultPanel.getColumns().length > 0 && myCopyAction.isAvailable(resultPanel.getDatabaseTable());
    }
    final DbTableElement table = ContainerUtil.getFirstItem(DatabaseViewActionsHelper.getSelectedElementsByType(dataContext, DbTableElement.class));
    return table != null && DbImplUtil.canConnectTo(table) && myCopyAction.isAvailable(table);
  }

  @Override
  public void actionPerformed(AnActionEvent e) {
    final Handler handler = getHandler(e);
    if (handler == null) return;
    // The extractor is created only after the handler exists because it depends on the table the
    // handler resolved; setExtractor also loads the saved export settings into it.
    handler.setExtractor(myCopyAction.createExtractor(handler.myTable));
    // For files, canExecute shows the save dialog, so cancelling it stops the action before any
    // query runs.
    if (handler.canExecute()) {
      handler.execute();
    }
  }

  /**
   * A null result makes actionPerformed do nothing.
   */
  @Nullable
  protected abstract Handler getHandler(AnActionEvent e);

  static class DumpToClipboard extends DumpAction {
    public DumpToClipboard(CopyAction copyAction) {
      super(copyAction);
    }

    @Override
    protected ClipboardHandler getHandler(AnActionEvent e) {
      return new ClipboardHandler(e);
    }
  }

  public static class DumpToFile extends DumpAction {
    public DumpToFile(CopyAction action) {
      super(action);
    }

    @Override
    protected Handler getHandler(AnActionEvent e) {
      // A table selected in the database view wins: the handler then builds its own select-all
      // query. Otherwise the result panel from the event is used, and without one canExecute later
      // returns false.
      final DbTableElement table = ContainerUtil.getFirstItem(DatabaseViewActionsHelper.getSelectedElementsByType(e.getDataContext(), DbTableElement.class));
      return table == null ? new FileHandler(e) : new FileHandler(table);
    }
  }

  /**
   * Turns loader callbacks into text through the extractor. configure and setExtractor must fill
   * the fields before execute; the callbacks then read them on the background thread.
   */
  private static class Handler implements TabularDataHandler {
    final Project myProject;
    /**
     * Stays null when neither configure variant applies, which makes canExecute return false.
     */
    TabularDataAccessor myDataLoader;
    DefaultValuesExtractor myExtractor;
    @Nullable DatabaseTableLongInfo myTable;
    String myQueryText;
    Column[] myInfos;
    StringBuilder myStringBuilder = new StringBuilder();
    /**
     * Assigned only when the background task starts, so the callbacks that use it must run inside
     * execute.
     */
    ProgressIndicator myProgressIndicator;
    DatabaseDialect myDialect;
    String myTitle;
    /**
     * Row number of the last row in the latest batch, shown in the progress text.
     */
    int myMaxRow;
    /**
     * Only the result set with this index is exported; beforeSetColumns turns away all others.
     */
    int myResultSetIndex;
    /**
     * Model indices of the columns to export; the table-element path leaves this empty.
     */
    int[] mySelectedColumns = ArrayUtil.EMPTY_INT_ARRAY;

    Handler(final Project project) {
      myProject = project;
    }

    Handler(final Project project, final TableResultPanel panel) {
      this(project);
      configure(panel);
    }

    /**
     * Restores the project's saved export properties into the extractor, so changes made in
     * ShowExportSettings take effect. A null extractor is still stored, and canExecute then fails.
     */
    void setExtractor(@Nullable DefaultValuesExtractor extractor) {
      myExtractor = extractor;
      if (extractor == null) return;
      final PropertiesComponent storage = PropertiesComponent.getInstance(myProject);
      DataExportPropertiesComponent.restoreExporterProperties(myExtractor, storage);
    }

    void configure(final TableResultPanel panel) {
      // A null panel leaves everything unset, so canExecute fails.
      if (panel == null) return;
      myQueryText = panel.getQueryText();
      myTable = panel.getDatabaseTable();
      myDialect = panel.getDatabaseDialect();
      myResultSetIndex = panel.getResultSetIndex();
      // Every view column except index 0 is converted to a model index; for example, 4 view
      // columns map view indices {1, 2, 3}.
      final int columnCount = panel.getTable().getColumnCount();
      int[] columns = new int[columnCount - 1];
      for (int i = 0; i < columnCount - 1; i++) columns[i] = i + 1;
      mySelectedColumns = panel.toModel(columns, false);
      // When the page runs from row 1 to the total, every row is already in memory, so a local
      // accessor replays them instead of running the query again. A page 1..50 of 50 is replayed;
      // a page 1..50 of 120 goes through the panel's loader.
      if (panel.getPageStart() == 1 && panel.getPageEnd() == panel.getTotal()) {
        final Column[] infos = panel.getColumns();
        // The rows are copied into a new list now, so the replay uses the rows as they were when
        // the action started.
        final List<Row> rows = new ArrayList<Row>(panel.getRows());
        myDataLoader = new TabularDataAccessor() {
          @Override
          public Future<?> loadData(final String queryText, final int requestId, final boolean withHeader, final TabularDataHandler handler, ActionCallback callback) {
            final FutureResult<Object> future = new FutureResult<Object>();
            if (handler.beforeSetColumns(myResultSetIndex)) {
              handler.setColumns(queryText, infos, requestId);
              handler.addRows(rows);
              handler.afterLastRowAdded(rows.size());
            }
            // Finishing both the callback and the future lets execute's get() return at once.
            callback.setDone();
            future.set(null);
            return future;
          }
          @Override
          public void cancelPendingRequests() {
          }
          @Override
          public OutputHandler getOutputHandler() {
            // With no output handler, flushToFile reports write errors by notification instead.
            return null;
          }
        };
      }
      else {
        myDataLoader = panel.getDataLoader();
      }
    }

    void configure(@Nullable DbTableElement dbTableElement) {
      final Object dataSource = dbTableElement == null ? null : dbTableElement.getDataSource().getDelegate();
      final LocalDataSource localDataSource = dataSource instanceof LocalDataSource ? (LocalDataSource)dataSource : null;
      // Only local data sources are supported; for any other source nothing is configured.
      if (localDataSource == null) return;
      myTable = dbTableElement.getDelegate();
      // Index 1 is the result set that beforeSetColumns will accept from the select-all query.
      myResultSetIndex = 1;
      myDialect = DbImplUtil.getTableDialect(dbTableElement);
      myQueryText = DbImplUtil.createSelectAllQuery(myTable, myDialect).generate();
      final JdbcEngine engine = new JdbcEngine(myProject, localDataSource, null);
      // Sends the engine's tabular callbacks back to this Handler and ignores the calls aimed at a
      // console view; errors become notifications.
      engine.setOutputHandler(new OutputHandler.Ex() {
        @Override
        public void forceSelect() {
        }
        @Override
        public void scrollToEnd() {
        }
        @Override
        public void updatePendingRequests(int count) {
        }
        @NotNull
        @Override
        public TabularDataHandler getTabularDataHandler() {
          return Handler.this;
        }
        @Override
        public void print(String str) {
        }
        @Override
        public void error(String s, Throwable e) {
          // An explicit message is preferred, then the user stack trace of the exception, else
          // null. myTitle is read when the error happens, so a title assigned after configure is
          // already in place.
          final String message = s != null ? s : e != null ? ExceptionUtil.getUserStackTrace(e, DataSourceUiUtil.LOG) : null;
          DataSourceUiUtil.showNotification(myProject, myTitle, message, true);
        }
      });
      myDataLoader = engine;
    }

    @Override
    public int getPageSize() {
      return 0;
    }

    public boolean canExecute() {
      // All three are required; FileHandler adds the file choice on top of this check.
      return myExtractor != null && myDataLoader != null && myQueryText != null;
    }

    @Override
    public boolean beforeSetColumns(int resultSetIndex) {
      // Returning false makes the loader skip the columns and rows of that result set, as the
      // local replay shows.
      return resultSetIndex == myResultSetIndex;
    }

    @Override
    public void setColumns(String queryText, Column[] infos, int requestId) {
      myInfos = infos;
      myExtractor.appendHeader(myStringBuilder, myInfos, false, true, mySelectedColumns);
      // Switches the progress text because the query has produced columns and writing has begun.
      myProgressIndicator.setText("Saving data...");
    }

    @Override
    public void addRows(List<Row> rows) {
      // Throws ProcessCanceledException once the user cancels, which stops loading between
      // batches.
      myProgressIndicator.checkCanceled();
      // An empty batch leaves myMaxRow and the buffer unchanged and adds no line break.
      if (rows.isEmpty()) return;
      // For a batch holding rows 101..200 this sets 200.
      myMaxRow = rows.get(rows.size() - 1).rowNum;
      myExtractor.extractValues(myStringBuilder, myInfos, rows, myDialect, mySelectedColumns);
      myStringBuilder.append("\n");
    }

    @Override
    public void afterLastRowAdded(final int rowCount) {
      myExtractor.appendFooter(myStringBuilder);
    }

    public void execute() {
      // The task lasts as long as the loader, because run blocks on the returned future until
      // every row has been delivered.
      ProgressManager.getInstance().run(new Task.Backgroundable(myProject, myTitle) {
        @Override
        public void run(@NotNull ProgressIndicator indicator) {
          // Stored before loading starts, so the callbacks can report progress and check for
          // cancellation.
          myProgressIndicator = indicator;
          indicator.setText("Running query...");
          indicator.setIndeterminate(true);
          final ActionCallback callback = new ActionCallback();
          try {
            // Interruption or a failed future ends the task without any message from this method.
            myDataLoader.loadData(myQueryText, 0, true, Handler.this, callback).get();
          }
          catch (InterruptedException ignored) {
          }
          catch (ExecutionException ignored) {
          }
        }
      });
    }

    @Override
    public Object convertObject(Object value, Column column) {
      return value;
    }

    @Override
    public void rowUpdated(Row row, int columnIndex) {
    }

    @Override
    public void rowDeleted(int row) {
    }
  }

  /**
   * Streams the export into a file picked in a save dialog. Writing after every callback means the
   * buffer never holds more than one batch.
   */
  public static class FileHandler extends Handler {
    /**
     * Set only when canExecute succeeds, before any callback writes to it.
     */
    private File myFile;

    FileHandler(AnActionEvent event) {
      super(event.getProject(), TableResultPanel.TABLE_PANEL_KEY.getData(event.getDataContext()));
      myTitle = "Copy " + (myTable == null ? "query result" : "'" + myTable.getName() + "' data ") + " to file";
    }

    FileHandler(DbTableElement dbTableElement) {
      super(dbTableElement.getProject());
      configure(dbTableElement);
      myTitle = "Save '" + myTable.getName() + "' data to file";
    }

    @Override
    public boolean canExecute() {
      // The dialog is shown only when the base checks pass, on the thread that runs the action and
      // before execute.
      if (!super.canExecute()) return false;
      FileSaverDialog dialog = FileChooserFactory.getInstance().createSaveFileDialog(
        new FileSaverDescriptor("Save Data To File", "Save all table data to file"), myProject);
      final VirtualFile baseDir = myProject.getBaseDir();
      // The default name is the table name or, for a plain query, its first 40 characters,
      // sanitized and given the extractor's extension. A 100-character query therefore contributes
      // only 40 characters.
      final String tableOrQuery = myTable == null ? myQueryText.substring(0, Math.min(40, myQueryText.length())) : myTable.getName();
      final String fileName = FileUtil.sanitizeFileName(tableOrQuery) + "." + myExtractor.getFileExtension();
      final VirtualFileWrapper fileWrapper = dialog.save(baseDir, fileName);
      final VirtualFile toFile = fileWrapper == null ? null : fileWrapper.getVirtualFile(true);
      // Cancelling the dialog, or failing to make the file writable, returns false and the export
      // never starts.
      if (toFile != null && ReadonlyStatusHandler.ensureFilesWritable(myProject, toFile)) {
        myFile = fileWrapper.getFile();
        return true;
      }
      return false;
    }

    @Override
    public void setColumns(String queryText, Column[] infos, int requestId) {
      super.setColumns(queryText, infos, requestId);
      // The header is written with append set to false, so any existing file content is replaced;
      // later writes append.
      flushToFile(false);
    }

    @Override
    public void addRows(List<Row> rows) {
      super.addRows(rows);
      flushToFile(true);
    }

    @Override
    public void afterLastRowAdded(final int rowCount) {
      super.afterLastRowAdded(rowCount);
      flushToFile(true);
      // Refreshes the virtual file system after the footer is written, so the IDE sees the
      // finished file.
      final VirtualFile virtualFile = LocalFileSystem.getInstance().refreshAndFindFileByIoFile(myFile);
      if (virtualFile != null) {
        virtualFile.refresh(true, false);
      }
    }

    private void flushToFile(boolean append) {
      try {
        String data = myStringBuilder.toString();
        FileUtil.writeToFile(myFile, data.getBytes(CharsetToolkit.UTF8_CHARSET), append);
        // Clearing the buffer after each write keeps memory bounded to one batch.
        myStringBuilder.setLength(0);
        // Shows text such as "200 rows / … bytes saved", using the current file length.
        myProgressIndicator.setText2("" + myMaxRow + " rows / " + ExternalObjectConverter.getLengthString(myFile.length()) + " bytes saved");
      }
      catch (IOException e) {
        // The JDBC engine path has an output handler, which turns the error into a notification.
        // The local replay returns null, so a notification is shown here instead. Either way,
        // ProcessCanceledException then aborts the background task.
        final OutputHandler outputHandler = myDataLoader.getOutputHandler();
        if (outputHandler != null) {
          outputHandler.error(e.getLocalizedMessage(), e);
        }
        else {
          DataSourceUiUtil.showNotification(myProject, myTitle, e.getLocalizedMessage(), true);
        }
        throw new ProcessCanceledException();
      }
    }
  }

  /**
   * Keeps the whole export in memory and puts it on the clipboard once the footer is written.
   */
  public static class ClipboardHandler extends Handler {
    public ClipboardHandler(final AnActionEvent event) {
      super(event.getProject(), TableResultPanel.TABLE_PANEL_KEY.getData(event.getDataContext()));
      myTitle = "Copy " + (myTable == null ? "query result" : "'" + myTable.getName() + "' data ") + " to clipboard";
    }

    @Override
    public void addRows(List<Row> rows) {
      super.addRows(rows);
      // Progress counts characters in the buffer, because nothing is written out before the end.
      myProgressIndicator.setText2("" + myMaxRow + " rows / " + ExternalObjectConverter.getLengthString(myStringBuilder.length()) + " characters loaded");
    }

    @Override
    public void afterLastRowAdded(final int rowCount) {
      super.afterLastRowAdded(rowCount);
      String data = myStringBuilder.toString();
      // Reached only after every batch, so a cancelled export leaves the clipboard unchanged.
      CopyPasteManager.getInstance().setContents(new TextTransferrable(data, data));
    }
  }

  public static class FileGroup extends ActionGroup implements DumbAware {
    @Override
    public void update(AnActionEvent e) {
      final DbTableElement table = ContainerUtil.getFirstItem(DatabaseViewActionsHelper.getSelectedElementsByType(e.getDataContext(), DbTableElement.class));
      // Visibility checks only the table selection; each child action still decides its own
      // enablement through isAvailable.
      e.getPresentation().setVisible(table != null && DbImplUtil.canConnectTo(table));
    }

    @NotNull
    @Override
    public AnAction[] getChildren(@Nullable AnActionEvent e) {
      // Builds new action instances on every call, one file export per format, followed by the
      // settings dialog.
      return new AnAction[] {
        new DumpToFile(new CopyAction.TsvAction()),
        new DumpToFile(new CopyAction.CsvAction()),
        new DumpToFile(new CopyAction.HtmlAction()),
        new DumpToFile(new CopyAction.SqlUpdateAction()),
        new DumpToFile(new CopyAction.SqlInsertAction()),
        Separator.getInstance(),
        new ShowExportSettings()
      };
    }
  }

  /**
   * Edits the export settings in the project's properties, the same storage that setExtractor
   * reads.
   */
  public static class ShowExportSettings extends DumbAwareAction {
    protected ShowExportSettings() {
      super("_Export Settings...", null, PlatformIcons.PROPERTIES_ICON);
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      final Project project = e.getProject();
      final PropertiesComponent storage = PropertiesComponent.getInstance(project);
      final DataExportPropertiesComponent panel = new DataExportPropertiesComponent();
      // The panel is filled from the stored settings, and they are written back only on OK, so
      // Cancel discards the edits.
      panel.restoreProperties(storage);

      DialogBuilder builder = new DialogBuilder(project);
      builder.setDimensionServiceKey("com.intellij.persistence.database.editor.DatabaseTableEditorPropertiesDialog");
      builder.setCenterPanel(panel.getComponent());
      builder.setTitle("Export Settings");
      builder.setHelpId("reference.data.sources.table.editor.properties");
      boolean ok = builder.show() == DialogWrapper.OK_EXIT_CODE;
      if (ok) {
        panel.storeProperties(storage);
      }
    }
  }

}
