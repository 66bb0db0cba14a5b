/*
 * Shows a text file of comma-separated values, tab-separated values or single-table SQL INSERT
 * statements as an editable table, and writes table edits back into the file's document. The
 * nested data accessor loads rows on a pooled thread under a read action: detectExtractor guesses
 * the format, detectRowUpdateColumns turns each qualifying line into a DocRow that remembers its
 * document line, and the rows go to the table panel. Deletes, updates and inserts run as undoable
 * write commands that change the document directly, using the extractor and header flag saved by
 * the most recent load. A document listener bumps a modification counter that triggers a reload
 * whenever the panel is, or next becomes, visible.
 */
package com.intellij.persistence.database.editor;

import com.intellij.codeHighlighting.BackgroundEditorHighlighter;
import com.intellij.featureStatistics.FeatureUsageTracker;
import com.intellij.ide.DataManager;
import com.intellij.ide.impl.TypeSafeDataProviderAdapter;
import com.intellij.ide.structureView.StructureViewBuilder;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.TypeSafeDataProvider;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.command.CommandProcessor;
import com.intellij.openapi.command.undo.DocumentReference;
import com.intellij.openapi.command.undo.DocumentReferenceManager;
import com.intellij.openapi.command.undo.DocumentReferenceProvider;
import com.intellij.openapi.editor.Document;
import com.intellij.openapi.editor.event.DocumentEvent;
import com.intellij.openapi.editor.event.DocumentListener;
import com.intellij.openapi.fileEditor.FileDocumentManager;
import com.intellij.openapi.fileEditor.FileEditor;
import com.intellij.openapi.fileEditor.FileEditorLocation;
import com.intellij.openapi.fileEditor.FileEditorState;
import com.intellij.openapi.fileEditor.FileEditorStateLevel;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.UserDataHolderBase;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.ReadonlyStatusHandler;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbUIUtil;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.GenericDialect;
import com.intellij.persistence.run.CommaSeparatedExtractor;
import com.intellij.persistence.run.DefaultValuesExtractor;
import com.intellij.persistence.run.OutputHandler;
import com.intellij.persistence.run.SingleTableDataAccessor;
import com.intellij.persistence.run.SqlInsertValuesExtractor;
import com.intellij.persistence.run.TabSeparatedExtractor;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.persistence.run.TabularDataHandler.Column;
import com.intellij.persistence.run.TabularDataHandler.Row;
import com.intellij.persistence.run.ui.TableResultPanel;
import com.intellij.ui.PopupHandler;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.concurrency.FutureResult;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.update.Activatable;
import com.intellij.util.ui.update.UiNotifyConnector;

import gnu.trove.TIntIntHashMap;

import java.awt.BorderLayout;
import java.beans.PropertyChangeListener;
import java.beans.PropertyChangeSupport;
import java.sql.Types;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.Future;

import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class CsvTableFileEditor extends UserDataHolderBase implements FileEditor, TypeSafeDataProvider, DocumentReferenceProvider {
  private final Project myProject;
  private final VirtualFile myFile;
  private final PropertyChangeSupport myPropertyChangeSupport = new PropertyChangeSupport(this);
  private final TableResultPanel myResultPanel;
  private final JPanel myRootPanel = new JPanel(new BorderLayout());
  private final Document myDocument;
  /**
   * Counts document changes; volatile because loadData reads it on a pooled thread while the
   * listener increments it on the event thread.
   */
  private volatile long myModificationCount;
  /**
   * Format chosen by the latest load; null when the document has fewer than two lines or no format
   * was recognised, in which case insertRows does nothing.
   */
  private DefaultValuesExtractor myExtractor;
  /**
   * True when the first data row looks like a header; set during each load and read by updateRows
   * to keep that row unquoted.
   */
  private boolean myHasColumnNames;

  public CsvTableFileEditor(final Project project, final VirtualFile file) {
    myProject = project;
    myFile = file;
    final MyDataAccessor dataLoader = new MyDataAccessor();
    myResultPanel = new TableResultPanel(dataLoader);
    // Ties the panel's and accessor's lifetimes to this editor, so disposing the editor disposes
    // both.
    Disposer.register(this, myResultPanel);
    Disposer.register(this, dataLoader);

    myResultPanel.setPageSize(0);
    // The editor cannot work without a document for the file, so a missing one fails here rather
    // than later.
    myDocument = ObjectUtils.assertNotNull(FileDocumentManager.getInstance().getDocument(myFile));

    final Activatable updater = new Activatable() {
      // Count last loaded into the table; starting at -1 makes the first showNotify reload even
      // before any edit.
      long modCount = -1;

      public void hideNotify() {
      }

      public void showNotify() {
        // Reloads only if the document changed since the last load, so repeated show events on an
        // unchanged file cost nothing.
        if (modCount < myModificationCount) {
          myResultPanel.reload(1, true);
          modCount = myModificationCount;
        }
      }
    };
    new UiNotifyConnector(myResultPanel, updater);
    // Listener is registered with the result panel as parent, so it is removed when the panel is
    // disposed.
    myDocument.addDocumentListener(new DocumentListener() {
      public void beforeDocumentChange(DocumentEvent event) {
      }

      public void documentChanged(DocumentEvent event) {
        // Edits made while the panel is hidden only bump the counter; the reload is deferred until
        // showNotify runs on display.
        myModificationCount++;
        if (myResultPanel.isShowing()) {
          updater.showNotify();
        }
      }
    }, myResultPanel);
    // Exposes this editor as the data provider for the root panel; calcData currently adds no
    // data.
    DataManager.registerDataProvider(myRootPanel, new TypeSafeDataProviderAdapter(this));
    initComponents();
    FeatureUsageTracker.getInstance().triggerFeatureUsed("db.table.editor.wrapper");
  }

  /**
   * Puts the table in the root panel and installs a context menu of reload, row edit and copy
   * actions on the table.
   */
  private void initComponents() {
    myRootPanel.add(myResultPanel, BorderLayout.CENTER);

    final ActionManager actionManager = ActionManager.getInstance();
    final DefaultActionGroup popupActions = new DefaultActionGroup();
    popupActions.add(actionManager.getAction("Console.TableResult.Reload"));
    popupActions.addSeparator();
    popupActions.add(actionManager.getAction("Console.TableResult.AddRow"));
    popupActions.add(actionManager.getAction("Console.TableResult.DeleteRows"));
    popupActions.add(actionManager.getAction("Console.TableResult.EditValue"));
    popupActions.add(actionManager.getAction("Console.TableResult.Copy.SelectionGroup"));
    popupActions.addSeparator();
    popupActions.add(actionManager.getAction("Console.TableResult.Copy.ClipboardGroup"));
    popupActions.add(actionManager.getAction("Console.TableResult.Copy.FileGroup"));
    PopupHandler.installPopupHandler(myResultPanel.getTable(), popupActions, "EditorPopup", actionManager);
  }

  public Project getProject() {
    return myProject;
  }

  @NotNull
  public JComponent getComponent() {
    return myRootPanel;
  }

  public JComponent getPreferredFocusedComponent() {
    return myResultPanel.getTable();
  }

  @NotNull
  public String getName() {
    return "Data";
  }

  @NotNull
  public FileEditorState getState(@NotNull FileEditorStateLevel level) {
    return FileEditorState.INSTANCE;
  }

  public void setState(@NotNull FileEditorState state) {
  }

  /**
   * Edits are written straight into the document, so the editor itself never holds unsaved state.
   */
  public boolean isModified() {
    return false;
  }

  public boolean isValid() {
    return true;
  }

  public void selectNotify() {
  }

  public void deselectNotify() {
  }

  public void addPropertyChangeListener(@NotNull PropertyChangeListener listener) {
    myPropertyChangeSupport.addPropertyChangeListener(listener);
  }

  public void removePropertyChangeListener(@NotNull PropertyChangeListener listener) {
    myPropertyChangeSupport.removePropertyChangeListener(listener);
  }

  public BackgroundEditorHighlighter getBackgroundHighlighter() {
    return null;
  }

  @NotNull
  public FileEditorLocation getCurrentLocation() {
    // Location is the table's current row and column, not a document offset.
    final DatabaseTableEditorLocation location = new DatabaseTableEditorLocation(this, myResultPanel.getCurrentRow(), myResultPanel.getCurrentColumn());
    return location;
  }

  public StructureViewBuilder getStructureViewBuilder() {
    return null;
  }

  public void dispose() {
  }

  public void calcData(DataKey key, DataSink sink) {
  }

  /**
   * Links undo to the file's document, so changes made through the table are undone with the
   * file's own history.
   */
  public Collection<DocumentReference> getDocumentReferences() {
    return Collections.singletonList(DocumentReferenceManager.getInstance().create(myFile));
  }

  /**
   * Serves the table panel: loadData fills it from the document, and deleteRows, updateRows and
   * insertRows map table edits back onto document lines.
   */
  private class MyDataAccessor implements SingleTableDataAccessor, OutputHandler, Disposable {
    public Future<?> loadData(final String query, final int start, boolean forward, final TabularDataHandler handler, final ActionCallback callback) {
      // Snapshot of the change counter taken on the calling thread; if the document changes before
      // the pooled task runs, the task gives up because a newer reload will follow.
      final long modificationCount = myModificationCount;
      return perform(false, callback, new Runnable() {
        public void run() {
          if (myModificationCount != modificationCount) return;
          if (!handler.beforeSetColumns(1)) return;
          final Document document = myDocument;
          List<String> columnNames = new ArrayList<String>();
          // Format is re-detected on every load, so editing the file into another format switches
          // the extractor on the next reload.
          myExtractor = detectExtractor(myDocument);

          ArrayList<Row> rows = new ArrayList<Row>();
          // Maps column index to a SQL type; columns never given a type read back as 0 from this
          // map and get the default type below.
          final TIntIntHashMap types = new TIntIntHashMap();
          final int lineCount = document.getLineCount();
          int columns = 0;
          for (int i = 0; i < lineCount; i++) {
            int start = document.getLineStartOffset(i);
            int end = document.getLineEndOffset(i);
            final String line = document.getText(new TextRange(start, end));
            final DocRow row = detectRowUpdateColumns(myExtractor, i, line, rows, columnNames);
            if (row != null) {
              String[] strings = (String[])row.values;
              int stringCount = 0;
              int nullCount = 0;
              for (int j = 0; j < strings.length; j++) {
                // A quoted value marks the whole column as VARCHAR and is stored unquoted; an
                // unquoted "null" in any case becomes a Java null.
                if (StringUtil.isQuotedString(strings[j])) {
                  strings[j] = StringUtil.unquoteString(strings[j]);
                  types.put(j, Types.VARCHAR);
                  stringCount++;
                }
                else if (Comparing.strEqual(strings[j], "null", false)) {
                  strings[j] = null;
                  nullCount++;
                }
              }
              // Separated-value header guess: row 1 counts as column names only if none of its
              // values are quoted or null, e.g. id,name,age is a header but 1,'Bob',30 is not.
              if (row.rowNum == 1 && !(myExtractor instanceof SqlInsertValuesExtractor)) {
                myHasColumnNames = stringCount == 0 && nullCount == 0;
              }
              columns = Math.max(strings.length, columns);
            }
          }
          // For INSERT files, a header exists only when an explicit column list was found; the
          // extractor is told to omit names when writing otherwise.
          if (myExtractor instanceof SqlInsertValuesExtractor) {
            myHasColumnNames = !columnNames.isEmpty();
            ((SqlInsertValuesExtractor)myExtractor).setSkipColumnNames(!myHasColumnNames);
          }
          columns = Math.max(columnNames.size(), columns);
          // Pads short rows with empty strings up to the widest row or name list, e.g. a 3-value
          // row in a 5-column table gets two "" cells, so every row has the same width.
          for (int i = 0; i < rows.size(); i++) {
            final DocRow row = (DocRow)rows.get(i);
            final int columnsCount = row.values.length;
            if (columnsCount < columns) {
              String[] newValues = new String[columns];
              System.arraycopy(row.values, 0, newValues, 0, row.values.length);
              Arrays.fill(newValues, row.values.length, newValues.length, "");
              rows.set(i, new DocRow(row.line, row.rowNum, newValues));
            }
          }

          // No qualifying lines, including the case of no detected format, gives an empty table
          // with zero rows.
          if (rows.isEmpty()) {
            handler.setColumns("", new Column[0], 1);
            handler.afterLastRowAdded(0);
          }
          else {
            final Row firstRow = rows.get(0);
            final Column[] rsColumns = new Column[firstRow.values.length];
            for (int i = 0; i < rsColumns.length; i++) {
              final int columnType = types.get(i);
              // Columns without a name from an INSERT column list are named by position and
              // first-row value, e.g. column 0 holding "id" becomes "1. id".
              final String columnName = i < columnNames.size() ? columnNames.get(i) : (i + 1) + ". " + firstRow.values[i];
              // Columns that held a quoted value use the recorded VARCHAR type; others get the
              // fixed type code 239. Every column is described as a String.
              rsColumns[i] = new Column(i, columnName, columnType != 0 ? columnType : 239, "String", String.class.getName());
            }
            handler.setColumns("", rsColumns, 1);
            handler.addRows(rows);
            handler.afterLastRowAdded(rows.size());
            // For separated values there is no real table, so a placeholder table named TABLE_NAME
            // is given to the panel.
            final DatabaseTableLongInfo fakeTable = myExtractor instanceof SqlInsertValuesExtractor
                                                    ? ((SqlInsertValuesExtractor)myExtractor).getDatabaseTable()
                                                    : new DatabaseTableData("TABLE_NAME", "", "", TableType.TABLE.name(), null);
            myResultPanel.setDatabaseTable(fakeTable);
          }
        }
      });
    }

    public OutputHandler getOutputHandler() {
      return this;
    }

    public void cancelPendingRequests() {
    }

    public void print(String message) {
    }

    public void error(String message, @Nullable Throwable exception) {
    }

    @Nullable
    public DatabaseTableLongInfo detectTable(String queryText, List<Column> columns) {
      return null;
    }

    @NotNull
    public DatabaseDialect detectDatabaseDialect() {
      return GenericDialect.INSTANCE;
    }

    public Future<?> deleteRows(final DatabaseTableLongInfo table, final List<Column> columns, final List<Row> rows,
                                final TabularDataHandler handler, final ActionCallback callback) {
      return perform(true, callback, new Runnable() {
        public void run() {
          final Document document = myDocument;
          int offset = 0;
          for (final Row row: rows) {
            // DocRow knows its document line; any other row falls back to rowNum - 1, treating row
            // numbers as 1-based lines.
            final int line = row instanceof DocRow ? ((DocRow)row).line : row.rowNum - 1;
            int startOffset = document.getLineStartOffset(line - offset);
            int endLine = line + 1 - offset;
            // Deletes up to the start of the next line so the line break goes too; on the final
            // line it deletes to the end of the text.
            final int endOffset = endLine == document.getLineCount() ? document.getTextLength()
                                  : Math.min(document.getTextLength(), document.getLineStartOffset(endLine));
            offset++;
            document.deleteString(startOffset, endOffset);
          }
        }
      });
    }

    /**
     * Re-serialises each affected row with the new value in the given column and replaces just
     * that line's text, keeping its line break.
     */
    public Future<?> updateRows(final DatabaseTableLongInfo table, final List<Column> columns, final List<Row> rows,
                                final int column, final Object newValue, final TabularDataHandler handler, final ActionCallback callback) {
      return perform(true, callback, new Runnable() {
        public void run() {
          final Document document = myDocument;
          final Column[] columnsArray = columns.toArray(new Column[columns.size()]);
          final StringBuilder sb = new StringBuilder();
          for (final Row row: rows) {
            final int line = row instanceof DocRow ? ((DocRow)row).line : row.rowNum - 1;
            final int startOffset = document.getLineStartOffset(line);
            final int endOffset = document.getLineEndOffset(line);

            // Works on a copy of the values so the panel's own row object is not changed before
            // the document update.
            Row newRow = new Row(row.rowNum, row.values.clone());
            newRow.values[column] = newValue;
            myExtractor.extractValues(sb, columnsArray, Collections.singletonList(newRow), GenericDialect.INSTANCE, ArrayUtil.EMPTY_INT_ARRAY);
            // Strips every quote character from a rewritten header row so that the next load,
            // which treats a quoted row 1 as data, still sees it as a header.
            if (myHasColumnNames && newRow.rowNum == 1 && !(myExtractor instanceof SqlInsertValuesExtractor)) {
              for (int i = sb.length() - 1; i >= 0; i--) {
                char c = sb.charAt(i);
                if (c == '"' || c == '\'') {
                  sb.delete(i, i + 1);
                }
              }
            }
            document.replaceString(startOffset, endOffset, sb);
            // The builder is reused across rows and must be emptied after each replacement.
            sb.setLength(0);
          }
        }
      });
    }

    /**
     * Serialises all new rows in one block and inserts it after the line of the next-to-last row
     * in the panel, or at the end of the text if there is no such row or it is not a DocRow.
     */
    public Future<?> insertRows(final DatabaseTableLongInfo table, final List<Column> columns, final List<Row> rows,
                                final TabularDataHandler handler, final ActionCallback callback) {
      return perform(true, callback, new Runnable() {
        public void run() {
          final Document document = myDocument;
          final Column[] columnsArray = columns.toArray(new Column[columns.size()]);
          // Leading newline makes the inserted block start on a fresh line, since the insertion
          // point is a line end or the end of the text.
          final StringBuilder sb = new StringBuilder("\n");
          if (myExtractor == null) return;
          myExtractor.extractValues(sb, columnsArray, rows, GenericDialect.INSTANCE, ArrayUtil.EMPTY_INT_ARRAY);
          final List<Row> existingRows = myResultPanel.getRows();
          final Row lastRow = existingRows.size() > 1 ? existingRows.get(existingRows.size() - 2) : null;
          final int lastLine = lastRow instanceof DocRow ? ((DocRow)lastRow).line : -1;
          document.insertString(lastLine == -1 ? document.getTextLength() : document.getLineEndOffset(lastLine), sb);
        }
      });
    }

    public void dispose() {
    }
  }

  // Guesses the format from the first lines: SQL INSERT statements, comma- or tab-separated values.
  @Nullable
  public static DefaultValuesExtractor detectExtractor(Document document) {
    // Files of fewer than two lines are never treated as tables.
    if (document.getLineCount() < 2) return null;

    int csvColumns = 0;
    int tsvColumns = 0;
    int insertValues = 0;
    String tableName = null;

    // Needs up to five lines that still fit some format, searched among at most the first 40
    // lines; lines fitting no format do not count.
    int maxVerifyCount = Math.min(document.getLineCount(), 5);
    int maxCheckCount = Math.min(document.getLineCount(), 40);
    int verifiedCount = 0;

    for (int i = 0; verifiedCount < maxVerifyCount && i < maxCheckCount; i++) {
      int startOffset = document.getLineStartOffset(i);
      int endOffset = document.getLineEndOffset(i);
      final String line = document.getText(new TextRange(startOffset, endOffset));
      // A line longer than 10*1024 characters stops detection and returns null.
      if (line.length() > 10*1024) return null;

      // Once an INSERT line mismatches, insertValues is -1 and later INSERT lines are no longer
      // examined.
      if (insertValues != -1 && StringUtil.startsWithIgnoreCase(line, "INSERT INTO ")) {
        final int valuesIndex = StringUtil.indexOfIgnoreCase(line, "VALUES", 0);
        if (valuesIndex > 0) {
          final int openParen = line.indexOf('(');
          // Table name runs from after "INSERT INTO " to the first '(' if it comes before VALUES,
          // else to VALUES; e.g. "INSERT INTO t (a,b) VALUES (1,2)" gives "t".
          final String newTable = line.substring((
            "INSERT INTO ").length(), openParen > 0 && openParen < valuesIndex ? openParen : valuesIndex
          ).trim();
          // Every INSERT line must name the same table as the first one; a different or empty name
          // sets insertValues to -1.
          if (!newTable.isEmpty() && (tableName == null || tableName.equals(newTable))) {
            int valuesOpen = line.indexOf('(', valuesIndex);
            int valuesClose = line.lastIndexOf(')');
            // Value lists containing another '(' such as function calls are rejected, since
            // splitting on commas would break them apart.
            if (valuesOpen > 0 && valuesClose > valuesOpen && line.indexOf('(', valuesOpen + 1) == -1) {
              insertValues = mysplit(line.substring(valuesOpen + 1, valuesClose), ",", false).length;
            }
            else insertValues = -1;
            tableName = newTable;
          }
          else insertValues = -1;
        }
      }
      final String[] cSplit = mysplit(line, ",", false);
      int newCSize = csvColumns != -1 ? cSplit.length : -1;
      final String[] tSplit = mysplit(line, "\t", false);
      int newTSize = tsvColumns != -1 ? tSplit.length : -1;

      // The first line with 2 or more fields fixes the column count; later lines with 2 or more
      // fields must match it or the format is ruled out (-1), while lines with 0 or 1 field leave
      // it unchanged. E.g. "a,b,c" then "1,2,3" keeps 3; "1,2" next would give -1.
      csvColumns = csvColumns == -1 ? -1 : csvColumns < 2 ? newCSize : newCSize > 1 && csvColumns != newCSize ? -1 : csvColumns;
      tsvColumns = tsvColumns == -1 ? -1 : tsvColumns < 2 ? newTSize : newTSize > 1 && tsvColumns != newTSize ? -1 : tsvColumns;

      // checkSV rejects lines whose fields look like broken quoting or contain spaces, which often
      // means the separator is wrong.
      if (csvColumns != -1 && !checkSV(cSplit)) {
        csvColumns = -1;
      }
      if (tsvColumns != -1 && !checkSV(tSplit)) {
        tsvColumns = -1;
      }

      if (insertValues >= 1 || csvColumns >= 3 || tsvColumns >= 3) {
        verifiedCount++;
      }
    }

    // Accepts when the INSERT scan left a non-zero value or when enough lines were verified; an
    // INSERT count wins, then comma-separated only if its count beats the tab count, otherwise
    // tab-separated.
    if (insertValues >= 1 || csvColumns >= 3 || tsvColumns >= 3) {
      if (insertValues != 0 || verifiedCount >= maxVerifyCount) {
        final ExternalObjectConverter converter = new ExternalObjectConverter();
        DefaultValuesExtractor result;
        if (insertValues > 0) {
          result = new SqlInsertValuesExtractor(converter, new DatabaseTableData(tableName, null, null, TableType.TABLE.name(), null));
        }
        else if (csvColumns > 0 && csvColumns > tsvColumns) {
          result = new CommaSeparatedExtractor(converter);
        }
        else {
          result = new TabSeparatedExtractor(converter);
        }
        // Row numbers and column names are excluded so rows written back hold only their values.
        result.setIncludeRowNumbers(false);
        result.setIncludeColumnNames(false);
        return result;
      }
    }
    return null;
  }

  /**
   * Each quoted token must close with the same quote at its very end with none before it; unquoted
   * tokens may hold no quote, space or tab. E.g. 'ab' passes, 'a'b and a b fail.
   */
  private static boolean checkSV(String[] split) {
    for (String token : split) {
      if (StringUtil.isQuotedString(token)) {
        final char quote = token.charAt(0);
        final int index = token.indexOf(quote, 1);
        if (index != token.length() - 1) return false;
      }
      else {
        if (token.indexOf('"') >= 0 || token.indexOf('\'') >= 0) return false;
        if (token.indexOf(' ') >= 0 || token.indexOf('\t') >= 0) return false;
      }
    }
    return true;
  }

  /**
   * Splits one line by the extractor's format and appends a DocRow to rows if kept;
   * separated-value lines with fewer than 3 fields are skipped, while INSERT lines for the
   * detected table are always kept.
   */
  @Nullable
  private static DocRow detectRowUpdateColumns(final DefaultValuesExtractor extractor, int line, final String text,
                                           final ArrayList<Row> rows, final List<String> names) {
    boolean forceCreate = false;
    String[] values = ArrayUtil.EMPTY_STRING_ARRAY;
    if (extractor instanceof CommaSeparatedExtractor) {
      values = mysplit(text, ",", false);
    }
    else if (extractor instanceof TabSeparatedExtractor) {
      values = mysplit(text, "\t", false);
    }
    else if (extractor instanceof SqlInsertValuesExtractor && StringUtil.startsWithIgnoreCase(text, "INSERT INTO ")) {
      final int valuesIndex = StringUtil.indexOfIgnoreCase(text, "VALUES", 0);
      if (valuesIndex > 0) {
        final int openParen = text.indexOf('(');
        final String newTable = text.substring((
          "INSERT INTO ").length(), openParen > 0 && openParen < valuesIndex ? openParen : valuesIndex
        ).trim();
        if (!newTable.isEmpty() && ((SqlInsertValuesExtractor)extractor).getDatabaseTable().getName().equals(newTable)) {
          // Column names come only from the first matching INSERT statement that has a column list
          // before VALUES; later lists are ignored.
          if (names.isEmpty()) {
            final int closeParen = text.indexOf(')', openParen);
            if (openParen > 0 && closeParen > 0 && closeParen < valuesIndex) {
              final String[] split = mysplit(text.substring(openParen + 1, closeParen), ",", true);
              ContainerUtil.addAll(names, split);
            }
          }
          forceCreate = true;
          int valuesOpen = text.indexOf('(', valuesIndex);
          int valuesClose = text.lastIndexOf(')');
          if (valuesOpen > 0 && valuesClose > valuesOpen && text.indexOf('(', valuesOpen + 1) == -1) {
            values = mysplit(text.substring(valuesOpen + 1, valuesClose), ",", true);
          }
        }
      }
    }
    // rowNum is 1-based among kept rows only, so it can differ from the document line stored
    // alongside it when lines are skipped.
    final DocRow row = values.length < 3 && !forceCreate ? null : new DocRow(line, rows.size() + 1, values);
    if (row != null) {
      rows.add(row);
    }
    return row;
  }

  /**
   * Empty fields are kept, so "a,,b" gives three values; splitting ignores quotes, and values are
   * trimmed only when trim is true.
   */
  private static String[] mysplit(final String text, final String separator, boolean trim) {
    final String[] strings = ArrayUtil.toStringArray(StringUtil.split(text, separator, true, false));
    if (trim) {
      for (int i = 0; i < strings.length; i++) {
        strings[i] = strings[i].trim();
      }
    }
    return strings;
  }

  /**
   * Write requests run synchronously on the calling thread inside an undoable "Update Values"
   * command and write action, only if the document can be made writable; reads run on a pooled
   * thread under a read action and then mark the callback done.
   */
  private Future<?> perform(boolean writeAciton, final ActionCallback callback, final Runnable action) {
    final FutureResult<Boolean> result = new FutureResult<Boolean>();
    if (writeAciton) {
      if (ReadonlyStatusHandler.ensureDocumentWritable(myProject, myDocument)) {
        CommandProcessor.getInstance().executeCommand(myProject, new Runnable() {
          public void run() {
            ApplicationManager.getApplication().runWriteAction(action);
          }
        }, "Update Values", null);
      }
      // The returned future is completed whether or not the document could be made writable.
      result.set(true);
    }
    else {
      ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
        public void run() {
          ApplicationManager.getApplication().runReadAction(action);
          result.set(true);
          DbUIUtil.setActionCallbackDone(callback, true);
        }
      });
    }
    return result;
  }

  /**
   * Row that also remembers its document line, so edits can find the text even when skipped lines
   * make rowNum differ from it.
   */
  private static class DocRow extends Row {
    final int line;

    private DocRow(final int line, final int rowNum, final String[] values) {
      super(rowNum, values);
      this.line = line;
    }
  }
}
