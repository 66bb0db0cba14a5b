/*
 * Shows a popup with the selected cells of a table result, opened by the QuickJavaDoc shortcut and
 * refreshed as the table selection moves. When exactly one row of a JDBC-backed table with foreign
 * or exported keys is selected, buildQueries turns each key into a SELECT, runQueries loads the
 * first matching row of each on a pooled thread, and the HTML is appended to the popup on the
 * event thread. myCurrentRow acts as a generation marker: cleanup and every selection change reset
 * it, so stale background results are dropped. NavigateAction reuses buildQueries to open the
 * related table, either directly or through a chooser list.
 */
package com.intellij.persistence.run.ui;

import com.intellij.codeInsight.hint.HintManagerImpl;
import com.intellij.codeInsight.hint.HintUtil;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.javaee.module.view.dataSource.LocalDataSource;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.ex.ActionManagerEx;
import com.intellij.openapi.actionSystem.ex.AnActionListener;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.keymap.KeymapUtil;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.popup.ComponentPopupBuilder;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupAdapter;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.LightweightWindowEvent;
import com.intellij.openapi.ui.popup.ListSeparator;
import com.intellij.openapi.ui.popup.PopupStep;
import com.intellij.openapi.ui.popup.util.BaseListPopupStep;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.JDOMUtil;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.console.DataExportPropertiesComponent;
import com.intellij.persistence.database.console.JdbcEngine;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.editor.OpenTableFileDescriptor;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.persistence.database.vfs.DatabaseElementVirtualFileImpl;
import com.intellij.persistence.database.vfs.DatabaseVirtualFileSystem;
import com.intellij.persistence.run.CommaSeparatedExtractor;
import com.intellij.persistence.run.DefaultValuesExtractor;
import com.intellij.persistence.run.HtmlValuesExtractor;
import com.intellij.persistence.run.TabularDataAccessor;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.ui.ColoredListCellRendererWrapper;
import com.intellij.ui.ErrorLabel;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.SimpleTextAttributes;
import com.intellij.ui.popup.AbstractPopup;
import com.intellij.ui.popup.list.ListPopupImpl;
import com.intellij.ui.popup.list.PopupListElementRenderer;
import com.intellij.ui.table.TableView;

import icons.DatabaseIcons;

import java.awt.Dimension;
import java.awt.Insets;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.StringTokenizer;

import javax.swing.BorderFactory;
import javax.swing.JComponent;
import javax.swing.JEditorPane;
import javax.swing.JList;
import javax.swing.JScrollPane;
import javax.swing.ListCellRenderer;
import javax.swing.ScrollPaneConstants;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.text.View;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ValueHintHandler {
  private final TableResultPanel myResultPanel;
  /**
   * The open value popup, or null; the selection listener only refreshes while it is visible, and
   * cleanup nulls it when the popup closes.
   */
  private JBPopup myCurrentPopup;
  /**
   * Set by the first run of ValuePopupAction; until then getValue uses the extractors' default
   * settings.
   */
  private PropertiesComponent myPropertiesComponent;
  /**
   * Queries last started for myCurrentRow; buildAndRunQueries compares a freshly built list
   * against it to avoid rerunning identical lookups.
   */
  private List<QueryInfo> myQueries = new ArrayList<QueryInfo>();
  /**
   * Volatile because the pooled thread in runQueries reads it; -1 means no row is pending, and any
   * change makes running lookups stop.
   */
  private volatile int myCurrentRow = -1;
  /**
   * HTML of related rows appended after the cell text; "" while nothing has been loaded.
   */
  private String myCurrentResults = "";

  public ValueHintHandler(TableResultPanel resultPanel, Disposable disposable) {
    myResultPanel = resultPanel;
    final TableView<TabularDataHandler.Row> table = myResultPanel.getTable();

    ActionManager actionManager = ActionManager.getInstance();
    ValuePopupAction popupAction = new ValuePopupAction(disposable);
    // Borrows the shortcut set of QuickJavaDoc, scoped to the table component, so that key opens
    // this popup while the table has focus.
    popupAction.registerCustomShortcutSet(actionManager.getAction("QuickJavaDoc").getShortcutSet(), table);

    // The same listener is added to both the row and the column selection models, so moving in
    // either direction refreshes the open popup.
    ListSelectionListener listener = new ListSelectionListener() {
      @Override
      public void valueChanged(ListSelectionEvent e) {
        // While the result panel's "byMouseEvent" client property is TRUE, selection changes leave
        // the popup untouched.
        if (myResultPanel.getClientProperty("byMouseEvent") == Boolean.TRUE) return;
        if (myCurrentPopup == null || !myCurrentPopup.isVisible()) return;
        String value = getValue(table.getSelectedColumns(), table.getSelectedRows());
        // Runs before updateValue because a changed row resets myCurrentResults to "", so the
        // previous row's related data is not shown; new results arrive later from runQueries.
        buildAndRunQueries();
        updateValue(value + myCurrentResults);
      }
    };

    table.getSelectionModel().addListSelectionListener(listener);
    table.getColumnModel().getSelectionModel().addListSelectionListener(listener);
  }

  /**
   * Depends on the layout built by createContent: the popup component is a scroll pane whose view
   * is the editor pane, otherwise the casts fail. Resetting the caret scrolls back to the top, and
   * pack resizes both axes within the limits of the editor's preferred size.
   */
  private void updateValue(String value) {
    JScrollPane scrollPane = (JScrollPane)((AbstractPopup)myCurrentPopup).getComponent();
    JEditorPane editorPane = (JEditorPane)scrollPane.getViewport().getView();
    editorPane.setText(value);
    editorPane.setBorder(BorderFactory.createEmptyBorder(5, 5, 1, 1));
    editorPane.setCaretPosition(0);
    myCurrentPopup.pack(true, true);
  }

  private void buildAndRunQueries() {
    // Related data is looked up only for a JdbcEngine loader, a single selected row and a table
    // with at least one key; in every other case the state is reset so a running lookup sees the
    // row change and stops.
    if (!(myResultPanel.getDataLoader() instanceof JdbcEngine)) return;
    int[] row = myResultPanel.getTable().getSelectedRows();
    final DatabaseTableLongInfo databaseTable = myResultPanel.getDatabaseTable();
    if (row.length != 1 || databaseTable == null ||
        (databaseTable.getExportedKeys().isEmpty() && databaseTable.getForeignKeys().isEmpty())) {
      myCurrentRow = -1;
      myCurrentResults = "";
      myQueries.clear();
      return;
    }
    int selectedRow = row[0];
    ArrayList<QueryInfo> newQueries = buildQueries(myResultPanel, selectedRow);
    // QueryInfo equality is by SQL text alone, so reselecting the same row with the same queries
    // keeps the results already shown instead of querying again.
    if (!myQueries.equals(newQueries) || myCurrentRow != selectedRow) {
      myCurrentRow = selectedRow;
      myCurrentResults = "";
      myQueries.clear();
      myQueries.addAll(newQueries);
      runQueries(selectedRow);
    }
  }

  /**
   * Expects a non-null database table and a valid row index. Builds one QueryInfo per distinct SQL
   * text, with foreign keys first and exported keys after, in the LinkedHashMap's insertion order.
   * Keys that generate the same SQL share one entry whose keysAndColumns lists each key.
   */
  public static ArrayList<QueryInfo> buildQueries(final TableResultPanel resultPanel, int selectedRow) {
    final DatabaseTableLongInfo databaseTable = resultPanel.getDatabaseTable();

    Map<String, QueryInfo> queries = new LinkedHashMap<String, QueryInfo>();
    List<Object> values = new ArrayList<Object>();
    TabularDataHandler.Row selectedTableRow = resultPanel.getRows().get(selectedRow);

    final DatabaseDialect dialect = resultPanel.getDatabaseDialect();

    // Foreign keys point from this row to the referenced table: the row's values in key-column
    // order are matched against the referenced columns.
    forKeys:
    for (DatabaseForeignKeyInfo key : databaseTable.getForeignKeys()) {
      values.clear();
      DatabaseTableLongInfo table = key.getRefTable();
      if (table == null) continue;

      String[] refColumnNames = key.getRefColumnNames();
      for (String name : key.getColumnNames()) {
        TabularDataHandler.Column c = findColumn(resultPanel, name);
        // If any key column is missing from the result set, the whole key is skipped; its partial
        // values go when the next key starts.
        if (c == null) continue forKeys;
        values.add(selectedTableRow.values[c.columnNum]);
      }

      String query =
        DbImplUtil.createSelectAllQuery(table, dialect, 2, Arrays.asList(refColumnNames), values).generate();
      // The SQL text is the deduplication key: two keys on the same referenced columns with the
      // same values yield one entry whose keysAndColumns reads, for example, "fk_a(x)<br>fk_b(x)".
      QueryInfo info = queries.get(query);
      if (info == null) {
        // values.toArray() takes a snapshot, because the shared values list is cleared for each
        // key.
        queries.put(query, info = new QueryInfo(query, table, false, refColumnNames, values.toArray()));
      }
      else {
        info.keysAndColumns = info.keysAndColumns + "<br>";
      }

      info.keysAndColumns = info.keysAndColumns + key.getName() + "(" + StringUtil.join(key.getColumnNames(), ", ") + ")";
    }
    // Exported keys are tables that reference this one: this table's primary key values are
    // matched against the referencing table's key columns, and the entry is marked exported.
    forKeys:
    for (DatabaseTableKeyInfo key : databaseTable.getExportedKeys()) {
      values.clear();
      DatabaseTableLongInfo table = key.getTable();
      // Referencing tables without a name are skipped entirely.
      if (table == null || table.getName() == null) continue;
      String[] refColumnNames = key.getColumnNames();
      for (String name : databaseTable.getPrimaryKey().getColumnNames()) {
        TabularDataHandler.Column c = findColumn(resultPanel, name);
        if (c == null) continue forKeys;
        values.add(selectedTableRow.values[c.columnNum]);
      }

      String query =
        DbImplUtil.createSelectAllQuery(table, dialect, 1, Arrays.asList(refColumnNames), values).generate();
      QueryInfo info = queries.get(query);
      if (info == null) {
        // The values snapshot here follows the same rule as for foreign keys, since values is
        // cleared for every key.
        queries.put(query, info = new QueryInfo(query, table, true, refColumnNames, values.toArray()));
      }
      else {
        info.keysAndColumns = info.keysAndColumns + "<br>";
      }

      // For exported keys the listed columns belong to the referencing table, not to this one.
      info.keysAndColumns = info.keysAndColumns + key.getName() + "(" + StringUtil.join(key.getColumnNames(), ", ") + ")";
    }
    return new ArrayList<QueryInfo>(queries.values());
  }

  /**
   * Works on a copy of myQueries so that the event thread may clear and refill the list meanwhile.
   * Each query loads at most one row into the shared builder, and myCurrentRow is checked before
   * and after every load so a moved selection or closed popup stops the thread without publishing.
   */
  private void runQueries(final int selectedRow) {
    if (myQueries.isEmpty()) return;

    final List<QueryInfo> queries = new ArrayList<QueryInfo>(myQueries);
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      public void run() {
        StringBuilder sb = new StringBuilder();
        Connection con = ((JdbcEngine)myResultPanel.getDataLoader()).getConnectionSafe();
        if (con == null) return;
        for (QueryInfo info : queries) {
          if (selectedRow != myCurrentRow) return;
          int length = sb.length();
          DbImplUtil.tryLoadFirstNRows(con, info.query, sb, 1);
          if (selectedRow != myCurrentRow) return;

          // The heading is inserted in front of the rows just appended, and only when the query
          // returned something, so empty results add nothing. The title separates a foreign key
          // target from the first row that references this one.
          if (sb.length() != length) {
            String title = !info.exported ? "Referenced " + info.table.getName()
                                          : "First referencing " + info.table.getName();
            sb.insert(length, "<br><b>" + title + ":</b><br>" + info.keysAndColumns);
          }
        }

        // With no related rows at all, the popup keeps showing only the cell value.
        if (sb.length() == 0) return;
        sb.insert(0, "<br>");
        final String newValue = sb.toString();
        // Swing components are updated on the event thread; the row is checked again because the
        // selection may have moved while this was queued.
        SwingUtilities.invokeLater(new Runnable() {
          @Override
          public void run() {
            if (selectedRow != myCurrentRow) return;
            myCurrentResults = newValue;
            // The cell text is recomputed from the current selection, not captured earlier,
            // because columns may have changed in the meantime.
            String value = getValue(myResultPanel.getTable().getSelectedColumns(), myResultPanel.getTable().getSelectedRows());
            updateValue(value + myCurrentResults);
          }
        });
      }
    });
  }

  private String getValue(int[] column, int[] row) {
    // One column plus one row sums to 2 and means a single cell, rendered through getHtmlValue;
    // any larger selection becomes an HTML table in display mode with a style header.
    boolean singleValue = column.length + row.length == 2;

    DefaultValuesExtractor extractor;
    if (singleValue) {
      extractor = new CommaSeparatedExtractor(myResultPanel.getConverter());
    }
    else {
      extractor = new HtmlValuesExtractor(myResultPanel.getConverter());
      ((HtmlValuesExtractor)extractor).setDisplayMode(true);
    }

    // Restores the user's export settings; column names and row numbers are switched off
    // afterwards, so those two always stay off whatever was restored.
    if (myPropertiesComponent != null) {
      DataExportPropertiesComponent.restoreExporterProperties(extractor, myPropertiesComponent);
    }
    extractor.setIncludeColumnNames(false);
    extractor.setIncludeRowNumbers(false);

    StringBuilder result = myResultPanel.extractTableValues(extractor);
    if (singleValue) {
      return getHtmlValue(result.toString());
    }
    else {
      HtmlValuesExtractor.insertStyleHeader(result);
      return result.toString();
    }
  }

  public static TabularDataHandler.Column findColumn(TableResultPanel resultPanel, String name) {
    // Linear scan with a null-tolerant exact name match; the first match wins, and null makes
    // buildQueries skip the whole key.
    for (TabularDataHandler.Column c : resultPanel.getColumns()) {
      if (Comparing.strEqual(name, c.name)) return c;
    }
    return null;
  }

  /**
   * Text that already starts as HTML passes through unchanged. Otherwise each line is escaped and
   * followed by <br> inside pre and code tags; StringTokenizer drops empty tokens, so "a\n\nb"
   * renders as just two lines, a and b.
   */
  public static String getHtmlValue(String value) {
    if (value == null) return "";
    if (value.startsWith("<!DOCTYPE") || value.startsWith("<html>")) {
      return value;
    }
    else {
      final StringBuilder sb = new StringBuilder("<pre><code>");
      final StringTokenizer tokenizer = new StringTokenizer(value, "\n");
      while (tokenizer.hasMoreTokens()) {
        String each = tokenizer.nextToken();
        sb.append(JDOMUtil.legalizeText(each)).append("<br>");
      }
      sb.append("</code></pre>");
      return sb.toString();
    }
  }

  /**
   * Resetting myCurrentRow to -1 makes any running lookup thread and any queued event-thread
   * update see a mismatch and discard their results.
   */
  private void cleanup() {
    myCurrentPopup = null;
    myQueries.clear();
    myCurrentRow = -1;
    myCurrentResults = "";
  }

  /**
   * The editor pane has a fixed width of 500. Its height is the HTML root view laid out at
   * 500x300, plus insets and the horizontal scrollbar height, clamped to 45..300; for example 120
   * of content, no insets and a 16 scrollbar give 136, while 400 of content gives 300 with a
   * vertical scrollbar.
   */
  private JComponent createContent(String value) {
    final JScrollPane scrollPane = ScrollPaneFactory.createScrollPane();
    final JEditorPane editorPane = new JEditorPane("text/html", value) {
      @Override
      public Dimension getPreferredScrollableViewportSize() {
        // Before the pane has been laid out it is given the nominal 500x300 size.
        if (getWidth() == 0 || getHeight() == 0) {
          setSize(500, 300);
        }
        final Insets ins = getInsets();
        final View rootView = getUI().getRootView(this);
        rootView.setSize(500, 300);
        int prefHeight = (int)rootView.getPreferredSpan(View.Y_AXIS);
        prefHeight += ins.bottom + ins.top + scrollPane.getHorizontalScrollBar().getMaximumSize().height;
        return new Dimension(500, Math.max(45, Math.min(300, prefHeight)));
      }
    };
    editorPane.setBackground(HintUtil.INFORMATION_COLOR);
    editorPane.setEditable(false);
    scrollPane.setViewportView(editorPane);
    scrollPane.setBorder(null);
    scrollPane.setFocusable(false);
    editorPane.setBorder(null);
    scrollPane.setHorizontalScrollBarPolicy(ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED);
    scrollPane.setVerticalScrollBarPolicy(ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED);
    return scrollPane;
  }

  private class ValuePopupAction extends DumbAwareAction {
    private final Disposable myDisposable;

    public ValuePopupAction(Disposable disposable) {
      super("Show Value");
      myDisposable = disposable;
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      // Remembers the project's properties so that later getValue calls from the selection
      // listener restore the same export settings.
      myPropertiesComponent = PropertiesComponent.getInstance(e.getProject());
      TableView<TabularDataHandler.Row> table = myResultPanel.getTable();
      int[] column = table.getSelectedColumns();
      int[] row = table.getSelectedRows();
      // With no selected row or column there is nothing to show and no popup opens.
      if (column.length == 0 || row.length == 0) return;
      String value = getValue(column, row);

      // Only one popup exists at a time; cancelling the old one runs its onClosed listener, which
      // resets the shared state through cleanup.
      if (myCurrentPopup != null) {
        myCurrentPopup.cancel();
      }

      ActionManagerEx actionManagerEx = ActionManagerEx.getInstanceEx();
      JComponent content = createContent(value);
      ComponentPopupBuilder popupBuilder = JBPopupFactory.getInstance().createComponentPopupBuilder(content, content)
        .setMovable(true).setResizable(true).setCancelOnClickOutside(true)
        .setTitle(DatabaseMessages.message("title.value.view")).setCancelKeyEnabled(true)
          .addListener(new JBPopupAdapter() {
            public void onClosed(LightweightWindowEvent event) {
              cleanup();
            }
          });

      final DatabaseTableLongInfo databaseTable = myResultPanel.getDatabaseTable();
      // The navigation hint uses the same single-row and key conditions under which NavigateAction
      // is enabled.
      if (table.getSelectedRowCount() == 1 && databaseTable != null &&
          (!databaseTable.getExportedKeys().isEmpty() || !databaseTable.getForeignKeys().isEmpty())) {
        String shortcutText = KeymapUtil.getFirstKeyboardShortcutText(actionManagerEx.getAction("Console.TableResult.NavigateAction"));
        String adText = (StringUtil.isEmpty(shortcutText) ? "Use \"Navigate/Related Data\"" : "Press " + shortcutText) + " to navigate to related data";
        popupBuilder.setAdText(adText);
      }
      JBPopup popup = popupBuilder.createPopup();
      popup.showInBestPositionFor(e.getDataContext());

      myCurrentPopup = popup;
      // Ties the popup's lifetime to the owner's disposable so it is disposed along with it.
      Disposer.register(myDisposable, myCurrentPopup);

      // Any other action run while the popup is open closes it, except those marked
      // ActionToIgnore, which return focus to the popup. The popup is passed as the parent
      // disposable, so this listener goes away with it.
      actionManagerEx.addAnActionListener(new AnActionListener.Adapter() {
        @Override
        public void beforeActionPerformed(AnAction action, DataContext dataContext, AnActionEvent event) {
          if (myCurrentPopup == null) return;
          if (action instanceof HintManagerImpl.ActionToIgnore) {
            ((AbstractPopup)myCurrentPopup).focusPreferredComponent();
          }
          else {
            myCurrentPopup.cancel();
          }
        }
      }, myCurrentPopup);
      // Started after the popup is shown, so related rows appear later through updateValue.
      buildAndRunQueries();
    }
  }

  /**
   * One related-data lookup. Equality and hash use only the SQL text, which is how
   * buildAndRunQueries compares lists; keysAndColumns is appended to while buildQueries runs.
   */
  public static class QueryInfo {
    final String query;
    final DatabaseTableLongInfo table;
    /**
     * True for lookups of tables that reference the selected row.
     */
    final boolean exported;
    /**
     * Columns of the target table to filter on, paired by position with values.
     */
    final String[] columnNames;
    final Object[] values;
    String keysAndColumns = "";

    QueryInfo(String query,
                          DatabaseTableLongInfo table,
                          boolean exported,
                          String[] columnNames,
                          Object[] values) {
      this.query = query;
      this.table = table;
      this.exported = exported;
      this.columnNames = columnNames;
      this.values = values;
    }

    @Override
    public boolean equals(Object o) {
      if (this == o) return true;
      if (o == null || getClass() != o.getClass()) return false;

      QueryInfo info = (QueryInfo)o;

      if (!query.equals(info.query)) return false;

      return true;
    }

    @Override
    public int hashCode() {
      return query.hashCode();
    }
  }

  private static class NavigateAction extends DumbAwareAction {
    public NavigateAction() {
      super("Navigate to Data");
    }

    @Override
    public void update(AnActionEvent e) {
      TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
      final DatabaseTableLongInfo table = resultPanel != null ? resultPanel.getDatabaseTable() : null;
      boolean visible = table != null && resultPanel.getDataLoader() instanceof JdbcEngine;
      boolean enabled =
        visible && resultPanel.getTable().getSelectedRows().length == 1 &&
        (!table.getExportedKeys().isEmpty() || !table.getForeignKeys().isEmpty());
      e.getPresentation().setEnabledAndVisible(enabled);
    }

    @Override
    public void actionPerformed(AnActionEvent e) {
      TableResultPanel resultPanel = TableResultPanel.TABLE_PANEL_KEY.getData(e.getDataContext());
      if (resultPanel == null) return;
      TabularDataAccessor loader = resultPanel.getDataLoader();
      int selectedRow = resultPanel.getTable().getSelectedRow();
      if (!(loader instanceof JdbcEngine) || selectedRow < 0) return;
      Project project = ((JdbcEngine)loader).getConfiguration().getProject();
      LocalDataSource dataSource = ((JdbcEngine)loader).getDataSource();
      ArrayList<QueryInfo> queries = buildQueries(resultPanel, selectedRow);
      final List<OpenTableFileDescriptor> descriptors = new ArrayList<OpenTableFileDescriptor>();
      // [0]: index of the first "first referencing row" entry, [1]: index where the "all referencing rows" entries start
      final int[] separatorIdx = new int[]{-1, 0};
      int preselectedIndex = 0;
      // Each resolved query inserts a descriptor at separatorIdx[1], the end of the first block,
      // and exported ones also append an "all rows" descriptor at the end. For example, [FK to A,
      // exported B, exported C] gives [A, B, C, B all, C all] with separatorIdx {1, 3}.
      for (QueryInfo info : queries) {
        DatabaseVirtualFileSystem system = DatabaseVirtualFileSystem.getDatabaseFileSystem();
        String path = DatabaseElementVirtualFileImpl.getPath(project, dataSource, info.table, DbElementType.TABLE.getName());
        VirtualFile file = system.findFileByPath(path);
        // Tables with no file in the database file system are left out of the choice.
        if (file == null) continue;
        descriptors.add(separatorIdx[1]++, new OpenTableFileDescriptor(project, file, info.columnNames, info.values, false, info.keysAndColumns));
        if (info.exported) {
          if (separatorIdx[0] < 0) separatorIdx[0] = separatorIdx[1] - 1;
          descriptors.add(new OpenTableFileDescriptor(project, file, info.columnNames, info.values, true, info.keysAndColumns));
        }
      }
      // A single target needs no chooser and is opened at once.
      if (descriptors.size() == 1) {
        descriptors.get(0).navigate(true);
      }
      else {
        final List<OpenTableFileDescriptor> list = descriptors;
        BaseListPopupStep<OpenTableFileDescriptor> step = new BaseListPopupStep<OpenTableFileDescriptor>("Choose target", descriptors) {
          @Override
          public PopupStep onChosen(OpenTableFileDescriptor selectedValue, boolean finalChoice) {
            selectedValue.navigate(true);
            return FINAL_CHOICE;
          }

          @Override
          @Nullable
          public ListSeparator getSeparatorAbove(OpenTableFileDescriptor value) {
            // Separators follow the indices recorded while building. With no exported entries,
            // separatorIdx[0] stays -1 and separatorIdx[1] equals the list size, so neither index
            // matches and no separator is drawn.
            int idx = list.indexOf(value);
            if (idx == separatorIdx[0]) return new ListSeparator("First Referencing Row");
            if (idx == separatorIdx[1]) return new ListSeparator("All Referencing Rows");
            return super.getSeparatorAbove(value);
          }

          @Override
          public boolean isSpeedSearchEnabled() {
            return true;
          }

          @Override
          @NotNull
          public String getTextFor(OpenTableFileDescriptor value) {
            // This text is what speed search matches against.
            String s = value.getFile().getName() + ": " + value.getDescription();
            if (s == null) throw new IllegalStateException("@NotNull method com/intellij/persistence/run/ui/ValueHintHandler$NavigateAction$1.getTextFor must not return null");
            return s;
          }
        };
        step.setDefaultOptionIndex(preselectedIndex);
        // Shows a table icon, the file name and the key description in grey for each entry.
        final ColoredListCellRendererWrapper<OpenTableFileDescriptor> wrapper = new ColoredListCellRendererWrapper<OpenTableFileDescriptor>() {
          @Override
          protected void doCustomize(JList list, OpenTableFileDescriptor value, int index, boolean selected, boolean hasFocus) {
            clear();
            setIcon(DatabaseIcons.Table);
            append(value.getFile().getName(), SimpleTextAttributes.REGULAR_ATTRIBUTES);
            append(": ", SimpleTextAttributes.GRAYED_ATTRIBUTES);
            append(value.getDescription(), SimpleTextAttributes.GRAYED_ATTRIBUTES);
          }
        };

        // The popup's row renderer hands each item to the wrapper, passing its index in
        // descriptors.
        ListPopupImpl popup = new ListPopupImpl(step) {
          @Override
          protected ListCellRenderer getListElementRenderer() {
            return new PopupListElementRenderer(this) {
              @Override
              protected JComponent createItemComponent() {
                myTextLabel = new ErrorLabel();
                return wrapper;
              }

              @Override
              protected void customizeComponent(JList list, Object value, boolean isSelected) {
                wrapper.getListCellRendererComponent(list, value, descriptors.indexOf(value), isSelected, true);
              }
            };
          }
        };
        ActionManager actionManager = ActionManager.getInstance();
        // Advertises the shortcut that the constructor registered for the value popup, when one is
        // bound.
        String shortcutText = KeymapUtil.getFirstKeyboardShortcutText(actionManager.getAction("QuickJavaDoc"));
        if (!StringUtil.isEmpty(shortcutText)) {
          popup.setAdText("Press " + shortcutText + " to quickly view related data for selected row");
        }
        popup.showInBestPositionFor(e.getDataContext());
      }
    }
  }
}
