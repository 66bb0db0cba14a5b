/*
 * Shows one page of a query or table result in a Swing table with a leading row-number column, and
 * sends edits, inserts and deletes to the data accessor when the result comes from a single
 * database table. Loading follows a fixed protocol through the handler wrapper: setColumns resets
 * page state and builds the column infos, addRows fills or overwrites rows by a running counter
 * while tracking the widest text per column, and afterLastRowAdded trims leftover rows, records
 * the total and ends loading. Each change goes to the accessor with a callback that reloads the
 * current page once it is done, while rowDeleted and rowUpdated patch the local row list.
 * Per-column filter, ordering and visibility settings live in one map, which createTableQuery
 * folds into the generated SELECT.
 */
package com.intellij.persistence.run.ui;

import com.intellij.ide.CopyProvider;
import com.intellij.ide.DeleteProvider;
import com.intellij.ide.util.PropertiesComponent;
import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.openapi.Disposable;
import com.intellij.openapi.actionSystem.ActionGroup;
import com.intellij.openapi.actionSystem.ActionManager;
import com.intellij.openapi.actionSystem.ActionPopupMenu;
import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.actionSystem.DataKey;
import com.intellij.openapi.actionSystem.DataSink;
import com.intellij.openapi.actionSystem.DefaultActionGroup;
import com.intellij.openapi.actionSystem.PlatformDataKeys;
import com.intellij.openapi.actionSystem.ToggleAction;
import com.intellij.openapi.actionSystem.TypeSafeDataProvider;
import com.intellij.openapi.actionSystem.impl.ActionToolbarImpl;
import com.intellij.openapi.actionSystem.impl.MouseGestureManager;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.diagnostic.Logger;
import com.intellij.openapi.diff.DiffColors;
import com.intellij.openapi.editor.colors.EditorColors;
import com.intellij.openapi.editor.colors.EditorColorsListener;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.editor.colors.EditorFontType;
import com.intellij.openapi.editor.ex.EditorSettingsExternalizable;
import com.intellij.openapi.editor.ex.util.EditorUtil;
import com.intellij.openapi.editor.markup.TextAttributes;
import com.intellij.openapi.ide.CopyPasteManager;
import com.intellij.openapi.project.DumbAware;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.ui.popup.ListPopup;
import com.intellij.openapi.util.ActionCallback;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Disposer;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.console.DataExportPropertiesComponent;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.dialects.Db2Dialect;
import com.intellij.persistence.database.dialects.GenericDialect;
import com.intellij.persistence.database.dialects.OracleDialect;
import com.intellij.persistence.database.dialects.PostgresqlDialect;
import com.intellij.persistence.database.psi.DbColumnElementImpl;
import com.intellij.persistence.run.DefaultValuesExtractor;
import com.intellij.persistence.run.SingleTableDataAccessor;
import com.intellij.persistence.run.TabSeparatedExtractor;
import com.intellij.persistence.run.TableTabularDataHandler;
import com.intellij.persistence.run.TabularDataAccessor;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.ui.SpeedSearchComparator;
import com.intellij.ui.TableSpeedSearch;
import com.intellij.ui.TableUtil;
import com.intellij.ui.awt.RelativePoint;
import com.intellij.ui.components.JBLoadingPanel;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.components.Magnificator;
import com.intellij.ui.table.TableView;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ObjectUtils;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.TextTransferrable;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.update.Activatable;
import com.intellij.util.ui.update.UiNotifyConnector;

import gnu.trove.THashMap;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Container;
import java.awt.Dimension;
import java.awt.Font;
import java.awt.Point;
import java.awt.Rectangle;
import java.awt.event.MouseAdapter;
import java.awt.event.MouseEvent;
import java.awt.event.MouseWheelEvent;
import java.sql.Types;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

import javax.swing.DefaultRowSorter;
import javax.swing.Icon;
import javax.swing.JComponent;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.ListSelectionModel;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.JTableHeader;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class TableResultPanel extends JBLoadingPanel implements TypeSafeDataProvider, TabularDataHandler, Disposable {
  /**
   * Lets actions find this panel from a DataContext: calcData puts the panel under this key, and
   * MyDeleteProvider reads it back.
   */
  final public static DataKey<TableResultPanel> TABLE_PANEL_KEY = DataKey.create("TABLE_PANEL_KEY");

  final static Logger LOG = Logger.getInstance("com.intellij.persistence.run.TableResultPanel");
  /**
   * Query of the last load; setColumns compares it with the incoming text to decide whether the
   * model can be kept, and reload runs it again.
   */
  private String myQueryText;

  private final MyTableView myTable;

  /**
   * Result columns in result-set order, indexed by Column.columnNum; data column i sits at
   * model/original column info i + 1, because info 0 is the row-number column.
   */
  @NotNull
  private Column[] myColumns = new Column[0];
  /**
   * Filter, ordering and enabled flag per column, keyed by the Column objects themselves; entries
   * are created lazily by header clicks or by setColumnParams.
   */
  private final Map<Column, FiltersAndOrderingDialog.Params> myParamsMap = new THashMap<Column, FiltersAndOrderingDialog.Params>();

  private final List<Row> myRows;
  /**
   * -1 while no load is running (isReady tests this), set to 0 by setColumns; addRows uses it as
   * the next slot to overwrite, so rows of the previous page are reused in place and
   * afterLastRowAdded drops any that were not replaced.
   */
  private int myRowCounter = -1;
  /**
   * When it is 1, the pending new row is always the last element of myRows.
   */
  private int myNewRowsCount; // 1 for insert mode, 0 otherwise
  /**
   * Set once a cell of the pending new row has been edited; the selection listener and setValue
   * then send the row to the database when the user moves off it.
   */
  private boolean myEditingInsertedRow;

  /**
   * Not a data row: values holds, per column, the longest single line of text seen so far, and
   * rowNum holds the largest row number, which the index column uses to size itself.
   */
  @NotNull private Row myMaxValuesRow = new Row(0, ArrayUtil.EMPTY_OBJECT_ARRAY);

  private final ObjectUiFactory myUiFactory;
  private final TableCellRenderer myIndexCellRenderer;

  /**
   * Result set this panel shows; beforeSetColumns pins it to the first index of 1 or more it is
   * given.
   */
  private int myResultSetIndex;
  /**
   * Total row count reported by afterLastRowAdded; scrollTo clamps against it.
   */
  private int myTotal;
  /**
   * Row number of the first row on the page; the index renderer and every page-relative index
   * computation subtract it.
   */
  private int myPageStart;
  /**
   * Row number of the last row received; setColumns sets it to start - 1 so an empty page has size
   * 0.
   */
  private int myPageEnd;
  /**
   * Number of trailing result columns that createTableQuery added as row-id columns; setColumns
   * turns them into computed columns without a visible ColumnInfo.
   */
  private int myInvisibleColumnCount;
  private final TabularDataAccessor myDataLoader;
  /**
   * Passed as the result handler to every accessor call in place of this panel.
   */
  private TabularDataHandler myEDTSafeWrapper;
  private DatabaseTableLongInfo myDatabaseTable;
  /**
   * Only used to seed the row number of myMaxValuesRow in setColumns.
   */
  private int myPageSize;
  private EditorColorsScheme myColorsScheme;
  private ExternalObjectConverter myConverter = new ExternalObjectConverter();

  public TableResultPanel(@NotNull final TabularDataAccessor dataLoader) {
    // The accessor must also implement Disposable, since it becomes the parent disposable of this
    // panel; any other accessor fails this cast.
    super(new BorderLayout(), (Disposable)dataLoader);
    setLoadingText("");
    myDataLoader = dataLoader;
    myEDTSafeWrapper = TableTabularDataHandler.createEDTSafeWrapper(this);
    myRows = new ArrayList<Row>();
    myTable = new MyTableView();
    myTable.getEmptyText().setText("");
    // The loading indicator stays on until afterLastRowAdded calls stopLoading.
    startLoading();
    // One contiguous block of rows with cell selection; storeSelection, restoreSelection and
    // extractTableValues all work on the selected row and column indices.
    myTable.setSelectionMode(ListSelectionModel.SINGLE_INTERVAL_SELECTION);
    myTable.setCellSelectionEnabled(true);
    myTable.setAutoResizeMode(JTable.AUTO_RESIZE_OFF);
    myTable.setBackground(getBackground());
    myTable.setShowGrid(true);
    // Typing into a focused cell does not start an editor; editing starts through
    // TableUtil.editCellAt or an explicit edit gesture.
    myTable.putClientProperty("JTable.autoStartsEdit", Boolean.FALSE);
    // Column order stays fixed, though toModel still maps view to model indices.
    myTable.getTableHeader().setReorderingAllowed(false);
    // The scroll pane must exist before updateColors runs, because updateColors paints the table's
    // parent, which is the viewport created here.
    JScrollPane scrollPane = new MyScrollPane();
    scrollPane.getViewport().setBackground(getBackground());

    add(scrollPane, BorderLayout.CENTER);

    final EditorColorsManager colorsManager = EditorColorsManager.getInstance();
    // Also stores myColorsScheme, which the font setup further down reads.
    updateColors(colorsManager.getGlobalScheme());
    // Registered with this panel as parent, so the listener is removed when the panel is disposed.
    colorsManager.addEditorColorsListener(new EditorColorsListener() {
      public void globalSchemeChange(EditorColorsScheme scheme) {
        updateColors(scheme);
      }
    }, this);

    myIndexCellRenderer = createIndexCellRenderer();

    myUiFactory = new ObjectUiFactory(this);

    ListSelectionModel selection = myTable.getSelectionModel();
    // While the pending row is being edited and a selection change settles, an event whose
    // first..last range (converted to model indices) covers the new row while the new row is no
    // longer selected means the user left it, so the row is inserted and the flag cleared once the
    // insert completes. For example, with 5 rows the new row is index 4; moving from row 4 to row
    // 2 gives a range of 2..4, so the insert runs.
    selection.addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        if (myEditingInsertedRow && !e.getValueIsAdjusting()) {
          int newRowIdx = getRowCount() - 1;
          Row newRow = myRows.get(newRowIdx);
          int last = myTable.convertRowIndexToModel(e.getLastIndex());
          int first = myTable.convertRowIndexToModel(e.getFirstIndex());
          if (first <= newRowIdx && last >= newRowIdx && !myTable.getSelectedObjects().contains(newRow)) {
            insertRow(newRow).doWhenDone(new Runnable() {
              public void run() {
                myEditingInsertedRow = false;
              }
            });
          }
        }
      }
    });
    new ValueHintHandler(this, this);
    new TableSpeedSearch(myTable).setComparator(new SpeedSearchComparator(false));
    // Each time the panel becomes shown the column sizes are recomputed; the connector is disposed
    // along with the panel.
    Disposer.register(this, new UiNotifyConnector(this, new Activatable() {
      public void showNotify() {
        resizeTable();
      }

      public void hideNotify() {
      }
    }));
    // Row height is the editor font height plus the row margin, so rows fit the scheme's plain
    // font.
    Font font = myColorsScheme.getFont(EditorFontType.PLAIN);
    myTable.setFont(font);
    myTable.setRowHeight(myTable.getFontMetrics(font).getHeight() + myTable.getRowMargin());
    myTable.setEnableAntialiasing(true);
    TableUtil.configureAllowedCellSelection(myTable, new Condition<Point>() {
      public boolean value(Point point) {
        return point.x != 0;
      }
    });

    // Any change to the selected columns repaints the whole table rather than just the changed
    // cells.
    myTable.getColumnModel().getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        myTable.revalidate();
        myTable.repaint();
      }
    });
  }

  /**
   * Scheme colours win, with the table defaults used only when the scheme has none; the grid takes
   * the indent-guide colour, then the table grid colour, then the foreground.
   */
  private void updateColors(EditorColorsScheme scheme) {
    myColorsScheme = scheme;
    final Color fg = ObjectUtils.chooseNotNull(scheme.getDefaultForeground(), UIUtil.getTableForeground());
    final Color bg = ObjectUtils.chooseNotNull(scheme.getDefaultBackground(), UIUtil.getTableBackground());
    myTable.setForeground(fg);
    myTable.setBackground(bg);
    final Color gridColor = ObjectUtils.chooseNotNull(ObjectUtils.chooseNotNull(scheme.getColor(EditorColors.INDENT_GUIDE_COLOR),
                                                                                UIUtil.getTableGridColor()), fg);
    myTable.setGridColor(gridColor);
    myTable.revalidate();
    myTable.getParent().setBackground(bg);
  }

  /**
   * Reuses the header's default renderer so row numbers look like header cells; the number shown
   * is page start plus the view row, not the row's own rowNum, so page start 101 shows 101 on view
   * row 0. The pending insert row gets the inserted-diff stripe colour when not selected, and the
   * cell is opaque only when selected or pending.
   */
  private TableCellRenderer createIndexCellRenderer() {
    return new TableCellRenderer() {
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        final JComponent component = (JComponent)table.getTableHeader().getDefaultRenderer()
          .getTableCellRendererComponent(table, getPageStart() + row, isSelected, hasFocus, -13, -13);
        boolean newRow = isInsertRowMode() && table.convertRowIndexToModel(row) == table.getRowCount() - 1;
        if (!isSelected && newRow) {
          TextAttributes attributes = myColorsScheme.getAttributes(DiffColors.DIFF_INSERTED);
          component.setBackground(attributes.getErrorStripeColor());
        }
        else if (isSelected) {
          component.setForeground(UIUtil.getTableSelectionForeground());
          component.setBackground(UIUtil.getTableSelectionBackground());
        }
        component.setOpaque(isSelected || newRow);
        return component;
      }
    };
  }

  public EditorColorsScheme getColorsScheme() {
    return myColorsScheme;
  }

  public TableView<Row> getTable() {
    return myTable;
  }

  public void setResultSetIndex(int resultSetIndex) {
    myResultSetIndex = resultSetIndex;
  }

  /**
   * Once an index of 1 or more is stored, only columns for that result set are accepted. For
   * example, stored 0 and asked with 2 stores 2 and returns true; a later call with 3 returns
   * false.
   */
  public boolean beforeSetColumns(int resultSetIndex) {
    if (myResultSetIndex >= 1) {
      return myResultSetIndex == resultSetIndex;
    }
    myResultSetIndex = resultSetIndex;
    return true;
  }

  /**
   * Resets the page counters for a new load. The max-values row starts with a one-character string
   * per column, and its row number is the first row plus the page size.
   */
  public void setColumns(String queryText, Column[] columns, int firstRowNum) {
    startLoading();
    myTable.getEmptyText().setText("");
    myTotal = 0;
    myPageStart = firstRowNum;
    myPageEnd = firstRowNum - 1;
    myRowCounter = 0;
    myEditingInsertedRow = false;
    myNewRowsCount = 0;
    myMaxValuesRow = new Row(firstRowNum + myPageSize, new String[columns.length]);
    Arrays.fill(myMaxValuesRow.values, StringUtil.repeatSymbol('m', 1));
    // Same query, same columns and a model already holding one info per column plus the index
    // column: keep the model and rows so addRows can overwrite them in place through myRowCounter.
    if (Comparing.equal(queryText, myQueryText) && Arrays.equals(columns, myColumns) &&
        myTable.getListTableModel().getOriginalColumnInfos().length == myColumns.length + 1) {
      return;
    }
    myRows.clear();
    myQueryText = queryText;
    // When showing a database table and the accessor sends no columns, the previous columns are
    // kept.
    myColumns = myDatabaseTable != null && columns.length == 0 ? myColumns : columns;

    final List<ColumnInfo> columnInfos = new ArrayList<ColumnInfo>(columns.length + 1);
    columnInfos.add(createIndexColumnInfo());
    for (int i = 0; i < columns.length; i++) {
      Column column = columns[i];
      DatabaseColumnInfo databaseColumn = getDatabaseColumn(column);
      if (databaseColumn != null) {
        // A result column typed NULL or OTHER takes the JDBC type of the matching database column,
        // and the replacement is also written into myColumns at its columnNum.
        if (column.type == Types.NULL || column.type == Types.OTHER) {
          column =
            new Column(column.columnNum, column.name, databaseColumn.getJdbcType(), column.typeName, column.clazz);
          myColumns[column.columnNum] = column;
        }
      }
      // The last myInvisibleColumnCount columns become computed columns and get no ColumnInfo;
      // with 5 columns and 1 hidden, the model gets the index info plus 4.
      if (i >= columns.length - myInvisibleColumnCount) {
        columns[i] = DbImplUtil.makeComputedColumn(column);
      } else {
        columnInfos.add(createColumnInfo(column, true));
      }
    }

    // The model is backed by the myRows list; later row changes push it again with setItems.
    myTable.setModelAndUpdateColumns(
      new FilteredListTableModel<Row>(columnInfos.toArray(new ColumnInfo[columnInfos.size()]), myRows, -1));

    ((DefaultRowSorter)myTable.getRowSorter()).setSortsOnUpdates(false);
  }

  public Map<Column, FiltersAndOrderingDialog.Params> getColumnParams() {
    return myParamsMap;
  }

  @NotNull
  public Column[] getColumns() {
    return myColumns;
  }

  public List<Row> getRows() {
    return myRows;
  }

  public DatabaseTableLongInfo getDatabaseTable() {
    return myDatabaseTable;
  }

  public void setDatabaseTable(DatabaseTableLongInfo databaseTable) {
    myDatabaseTable = databaseTable;
  }

  public TabularDataAccessor getDataLoader() {
    return myDataLoader;
  }

  /**
   * Sorts by rowNum and always uses the shared index renderer.
   */
  private ColumnInfo<Row, Integer> createIndexColumnInfo() {
    final Comparator<Row> comparator = new Comparator<Row>() {
      public int compare(Row o1, Row o2) {
        return o1.rowNum - o2.rowNum;
      }
    };
    return new ColumnInfo<Row, Integer>("") {
      @Override
      public Integer valueOf(Row o) {
        return o.rowNum;
      }

      @Override
      public TableCellRenderer getRenderer(Row row) {
        return myIndexCellRenderer;
      }

      @Override
      @SuppressWarnings({"ConstantConditions"})
      public int getWidth(JTable table) {
        // Renders the widest expected number: the renderer adds page start back, so this shows
        // myMaxValuesRow.rowNum + 1 (page start 1 and max row 500 render 501); one pixel is added
        // to the preferred width.
        return myIndexCellRenderer.getTableCellRendererComponent(table, 0, true, true, myMaxValuesRow.rowNum - getPageStart() + 1, 0).getPreferredSize().width +
               1;
      }

      @Override
      public Comparator<Row> getComparator() {
        return comparator;
      }
    };
  }

  public ExternalObjectConverter getConverter() {
    return myConverter;
  }

  /**
   * Builds a ColumnInfo that reads and writes values[column.columnNum]; renderer, editor and
   * comparator come from ObjectUiFactory for the column.
   */
  private ColumnInfo<Row, ?> createColumnInfo(final Column column, boolean isEditable) {
    final DatabaseColumnInfo field = getDatabaseColumn(column);

    int jdbcType = DefaultValuesExtractor.guessJdbcType(column);
    // Date, time and timestamp columns show the converter's pattern in their title, as the name
    // followed by the pattern in parentheses; other columns show the name, or "<anonymous>" when
    // it is empty.
    SimpleDateFormat dateFormat = jdbcType == Types.DATE ? getConverter().getDateFormat() :
                                  jdbcType == Types.TIME ? getConverter().getTimeFormat() :
                                  jdbcType == Types.TIMESTAMP ? getConverter().getTimestampFormat(column) :
                                  null;
    String shortTitle = dateFormat == null ? StringUtil.isNotEmpty(column.name) ? column.name : "<anonymous>" :
                        column.name + " (" + dateFormat.toPattern() + ")";
    final String longTitle = "<html><b>" + column.name + "</b>: " + column.typeName + "</html>";
    final TableCellRenderer renderer = myUiFactory.createRenderer(column);
    // Without an editor the column is read-only whatever mode the panel is in.
    final TableCellEditor editor = isEditable ? myUiFactory.createEditor(column) : null;
    final Comparator<Object> comparator = myUiFactory.createComparator(column);

    return new ColumnInfo<Row, Object>(shortTitle) {
      public Icon getIcon() {
        return field == null ? null : DbColumnElementImpl.getIcon(field);
      }

      @Override
      public Comparator<Row> getComparator() {
        return comparator == null ? null : new Comparator<Row>() {
          public int compare(Row o1, Row o2) {
            return comparator.compare(valueOf(o1), valueOf(o2));
          }
        };
      }

      public Object valueOf(Row o) {
        return o.values[column.columnNum];
      }

      @Override
      public String getPreferredStringValue() {
        // Preferred width comes from the longest line seen, capped at 40 characters; the cast
        // holds because addRows stores only strings here.
        String maxString = (String)myMaxValuesRow.values[column.columnNum];
        return maxString.length() > 40 ? maxString.substring(0, 40) : maxString;
      }

      @Override
      public int getAdditionalWidth() {
        return 5;
      }

      @Override
      public String getTooltipText() {
        return longTitle;
      }

      @Override
      public TableCellRenderer getRenderer(Row row) {
        return renderer;
      }

      @Override
      public boolean isCellEditable(Row row) {
        // Editable only when an editor exists, the panel is in single-table mode at that moment,
        // and the cell value did not fail to load.
        return editor != null && isEditable() && !ObjectUiFactory.isFailedToLoad(valueOf(row));
      }

      @Override
      public TableCellEditor getEditor(Row o) {
        return editor;
      }

      // Unchanged values send nothing. On the pending insert row the value is stored locally and
      // editing is marked; if any other editable empty cell has no database column, or one that is
      // neither auto-increment nor has a default, the insert waits and editing moves right.
      // Otherwise the edited pending row is inserted, and any other row is updated in the
      // database.
      public void setValue(final Row row, final Object value) {
        boolean dontCall = DbImplUtil.valuesEqual(value, valueOf(row));
        if (isInsertRowMode() && row == myRows.get(getRowCount() - 1)) {
          myEditingInsertedRow = true;
          row.values[column.columnNum] = value;
          ColumnInfo[] infos = myTable.getListTableModel().getColumnInfos();
          for (int i = 0; i < row.values.length; i++) {
            // Info i + 1 belongs to value i because info 0 is the row-number column; the bound
            // check covers columns that have no info.
            if (row.values[i] == null && i + 1 < infos.length && infos[i + 1].isCellEditable(row)) {
              DatabaseColumnInfo databaseColumn = getDatabaseColumn(myColumns[i]);
              if (databaseColumn == null || !databaseColumn.isAutoIncrement() && databaseColumn.getDefault() == null) {
                dontCall = true;
                break;
              }
            }
          }
        }
        if (dontCall) {
          // Deferred so the current edit finishes before the editor moves; columnNum + 1 is the
          // original info index of this column, and editCellInRowBelow steps one further to the
          // right in insert mode.
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            public void run() {
              if (isInsertRowMode()) {
                editCellInRowBelow(row, column.columnNum + 1);
              }
            }
          });
        }
        else if (myEditingInsertedRow) {
          insertRow(row).doWhenDone(new Runnable() {
            public void run() {
              myEditingInsertedRow = false;
            }
          });
        }
        else {
          updateRow(row, value, column);
        }
      }

      // Identity equality keeps each ColumnInfo distinct even with equal titles; the index lookups
      // between visible and original info arrays rely on it.
      public boolean equals(Object o) {
        return o == this;
      }

      public int hashCode() {
        return System.identityHashCode(this);
      }
    };
  }

  public boolean isEditable() {
    return isSingleTableMode();
  }

  /**
   * Needs a single-table accessor and a table type accepted by TableType.isTableExt; with no
   * database table, null is what gets tested.
   */
  private boolean isSingleTableMode() {
    if (!(myDataLoader instanceof SingleTableDataAccessor)) return false;
    TableType tableType = myDatabaseTable == null ? null : myDatabaseTable.getTableType();
    return TableType.isTableExt(tableType);
  }

  /**
   * Runs after a successful change: reloads the current page forward and forwards its outcome to
   * callback, or rejects callback if the panel has been disposed.
   */
  private Runnable newReloadRunnable(final ActionCallback callback) {
    return new Runnable() {
      public void run() {
        if (Disposer.isDisposed(TableResultPanel.this)) {
          callback.setRejected();
        }
        else {
          reload(getPageStart(), true).notify(callback);
        }
      }
    };
  }

  /**
   * Outside single-table mode the returned callback is handed back without ever being finished, so
   * doWhenDone runnables on it do not run.
   */
  private ActionCallback insertRow(Row newRow) {
    final ActionCallback result = new ActionCallback();
    if (isSingleTableMode()) {
      ActionCallback callback = new ActionCallback();
      callback.doWhenDone(newReloadRunnable(result));

      int count = myTable.getListTableModel().getOriginalColumnInfos().length;
      // Only the data columns are inserted: the original column count (hidden ones too) minus the
      // index column leaves out the trailing row-id columns.
      List<Column> columns = Arrays.asList(myColumns).subList(0, count - 1);
      List<Row> values = Collections.singletonList(newRow);
      ((SingleTableDataAccessor)myDataLoader).insertRows(myDatabaseTable, columns, values, myEDTSafeWrapper, callback);
    }
    return result;
  }

  /**
   * Sends all columns, the row, the changed column index and the new value; on success the page
   * reloads.
   */
  private ActionCallback updateRow(Row row, Object value, Column column) {
    final ActionCallback result = new ActionCallback();
    if (isSingleTableMode()) {
      ActionCallback callback = new ActionCallback();
      callback.doWhenDone(newReloadRunnable(result));
      ((SingleTableDataAccessor)myDataLoader).updateRows(myDatabaseTable, Arrays.asList(myColumns), Collections.singletonList(row), column.columnNum,
                                                         value, myEDTSafeWrapper, callback);
    }
    return result;
  }

  /**
   * The pending insert row exists only locally, so it is dropped through rowDeleted and removed
   * from the given list; if it was the only row, nothing is sent to the database.
   */
  private void deleteRow(final List<Row> rows) {
    final ActionCallback callback = new ActionCallback();
    if (isInsertRowMode()) {
      Row newRow = myRows.get(myRows.size() - 1);
      if (rows.remove(newRow)) {
        rowDeleted(getRowCount());
        if (rows.isEmpty()) {
          return;
        }
      }
    }
    if (isSingleTableMode()) {
      callback.doWhenDone(newReloadRunnable(new ActionCallback()));
      ((SingleTableDataAccessor)getDataLoader()).deleteRows(getDatabaseTable(), Arrays.asList(myColumns), rows, myEDTSafeWrapper, callback);
    }
    else {
      int[] rowIds = new int[rows.size()];
      for (int i = 0, size = rows.size(); i < size; i++) {
        rowIds[i] = rows.get(i).rowNum;
      }
      Arrays.sort(rowIds);
    }
  }

  /**
   * Matches by column name against the database table's columns; null when no database table is
   * set.
   */
  @Nullable
  public DatabaseColumnInfo getDatabaseColumn(Column column) {
    return myDatabaseTable == null ? null : (DatabaseColumnInfo)DbUtil.findByName(column.name, myDatabaseTable.getColumns());
  }

  /**
   * Each incoming row moves the page end, sets the page start if it is the first row of this load,
   * and overwrites slot myRowCounter or appends. For each column the plain text ("<null>" for
   * null) is split on newlines and the longest line kept; with a current max of length 1,
   * "ab\ncdef" first stores "ab", then "cdef".
   */
  public void addRows(List<Row> rows) {
    DatabaseDialect dialect = getDatabaseDialect();
    for (Row row : rows) {
      myPageEnd = row.rowNum;
      if (myRowCounter == 0) {
        myPageStart = row.rowNum;
      }
      if (myRowCounter < getRowCount()) {
        myRows.set(myRowCounter, row);
      }
      else {
        myRows.add(row);
      }
      myRowCounter++;

      for (int i = 0; i < myMaxValuesRow.values.length; i++) {
        String newVal = StringUtil.notNullize(getConverter().getPlainValue(myColumns[i], row, dialect), "<null>");

        int curMaxLen = ((String)myMaxValuesRow.values[i]).length();
        for (int start = 0, next = 0; next > -1; start = next + 1) {
          next = newVal.indexOf('\n', start);
          int stop = next > -1 ? next : newVal.length();
          if (stop - start > curMaxLen) {
            curMaxLen = stop - start;
            myMaxValuesRow.values[i] = newVal.substring(start, stop);
          }
        }
      }
    }

    // The selected cells are put back after the refresh, clamped to the new row count.
    Pair<int[],int[]> state = storeSelection(myTable);
    myTable.getListTableModel().setItems(myRows);
    restoreSelection(myTable, state);

    // Column sizes are recomputed only when the page end is a multiple of 10 past the page start;
    // with start 1 that is rows 1, 11, 21 and so on.
    if ((myPageEnd - getPageStart()) % 10 == 0) {
      myMaxValuesRow = new Row(getPageEnd(), myMaxValuesRow.values);
      resizeTable();
    }
  }

  /**
   * Ends a load. If fewer rows arrived than the list held from the previous page, the tail is
   * removed; 100 old rows and 40 new ones leave a counter of 40, so 60 are removed. The counter
   * then goes back to -1 and the empty-table text shows only when the total is 0.
   */
  public void afterLastRowAdded(int total) {
    stopLoading();
    myMaxValuesRow = new Row(getPageEnd(), myMaxValuesRow.values);
    if (myRowCounter >= 0 && myRowCounter < getRowCount()) {
      while (myRowCounter < getRowCount()) {
        myRows.remove(getRowCount() - 1);
      }

      Pair<int[],int[]> state = storeSelection(myTable);
      myTable.getListTableModel().setItems(myRows);
      restoreSelection(myTable, state);
    }
    myRowCounter = -1;
    myTotal = total;
    myTable.getEmptyText().setText(myTotal == 0 ? DatabaseMessages.message("table.result.no.data.available") : "");
    resizeTable();
    ActionToolbarImpl.updateAllToolbarsImmediately();
  }

  /**
   * row is an absolute row number; rows outside the page are ignored, though one past the page end
   * is allowed for the pending row. Removing the pending row leaves the total unchanged and leaves
   * insert mode.
   */
  public void rowDeleted(int row) {
    if (row < getPageStart() || row > getPageEnd() + 1) return;
    int index = row - getPageStart();
    if (index == -1) return;
    if (isInsertRowMode() && index == getRowCount() - 1) {
      myEditingInsertedRow = false;
      myNewRowsCount = 0;
    }
    else {
      myTotal--;
    }
    myRows.remove(index);

    Pair<int[],int[]> state = storeSelection(myTable);
    myTable.getListTableModel().setItems(myRows);
    restoreSelection(myTable, state);
  }

  /**
   * Replaces the row at its page-relative index and then moves the editor on; col is used as an
   * original column info index, where 0 is the row-number column.
   */
  public void rowUpdated(Row row, int col) {
    int index = row.rowNum - getPageStart();
    if (index < 0 || index >= getRowCount()) return;
    myRows.set(index, row);

    Pair<int[],int[]> state = storeSelection(myTable);
    myTable.getListTableModel().setItems(myRows);
    restoreSelection(myTable, state);

    editCellInRowBelow(row, col);
  }

  /**
   * In insert mode, the pending row is inserted and, after the page has reloaded, a fresh pending
   * row is opened by calling this again. Otherwise an empty row is appended, selected at view
   * column 1, the first data column, and put into edit mode.
   */
  public void insertRow() {
    if (isInsertRowMode()) {
      TableUtil.stopEditing(myTable);
      Row newRow = myRows.get(getRowCount() - 1);
      insertRow(newRow).doWhenDone(new Runnable() {
        public void run() {
          insertRow(); // create new row
        }
      });
    }
    else {
      myRows.add(new Row(getRowCount() + 1, new Object[myColumns.length]));
      myTable.getListTableModel().setItems(myRows);
      int selection = myTable.convertRowIndexToView(getRowCount() - 1);
      myTable.getSelectionModel().setSelectionInterval(selection, selection);
      myTable.getColumnModel().getSelectionModel().setSelectionInterval(1, 1);
      TableUtil.scrollSelectionToVisible(myTable);
      myNewRowsCount = 1;
      TableUtil.editCellAt(myTable, selection, 1);
    }
  }

  /**
   * Acts only while the row is still selected. The original info index is mapped to a view column;
   * outside insert mode the same column in the next row is edited, while in insert mode the next
   * column of the same row is edited.
   */
  private void editCellInRowBelow(Row row, int col) {
    if (ArrayUtil.indexOf(toModel(myTable.getSelectedRows(), true), row.rowNum - getPageStart()) < 0) return;
    col = myTable.convertColumnIndexToView(
      ArrayUtil.indexOf(myTable.getListTableModel().getColumnInfos(), myTable.getListTableModel().getOriginalColumnInfos()[col]));
    int index = myTable.convertRowIndexToView(row.rowNum - getPageStart());
    if (!isInsertRowMode()) {
      if (index + 1 < getRowCount() && col < myTable.getColumnCount()) {
        scrollTo(index + 2, col);
        TableUtil.editCellAt(myTable, index + 1, col);
      }
    }
    else if (col < myColumns.length && col < myTable.getColumnCount() - 1) {
      scrollTo(index + 1, col + 1);
      TableUtil.editCellAt(myTable, index, col + 1);
    }
  }

  private static Pair<int[],int[]> storeSelection(JTable table) {
    return Pair.create(table.getSelectedRows(), table.getSelectedColumns());
  }
  /**
   * Pairs the saved rows and columns by position, repeating the last entry of the shorter array
   * and clamping to the model size; rows {2,3,4} with column {1} select (2,1), (3,1) and (4,1). If
   * either array is empty, the selection is left as it is.
   */
  private static void restoreSelection(JTable table, Pair<int[],int[]> state) {
    int[] rows = state.first;
    int[] columns = state.second;
    int maxRow = table.getModel().getRowCount() - 1;
    int maxCol = table.getModel().getColumnCount() - 1;
    int maxRowSelected = rows.length - 1;
    int maxColSelected = columns.length - 1;
    if (maxRowSelected < 0 || maxColSelected < 0) return;

    table.clearSelection();
    for (int i = 0; i < Math.max(rows.length, columns.length); i++) {
      int row = Math.min(rows[Math.min(i, maxRowSelected)], maxRow);
      int col = Math.min(columns[Math.min(i, maxColSelected)], maxCol);
      table.getSelectionModel().addSelectionInterval(row, row);
      table.getColumnModel().getSelectionModel().addSelectionInterval(col, col);
    }
  }

  /**
   * 0 right after setColumns, since the page end then equals the page start minus 1.
   */
  public int getCurrentPageSize() {
    return myPageEnd - myPageStart + 1;
  }

  public int getResultSetIndex() {
    return myResultSetIndex;
  }

  public int getRowCount() {
    return myRows.size();
  }

  public int getTotal() {
    return myTotal;
  }

  public int getPageStart() {
    return myPageStart;
  }

  public int getPageEnd() {
    return myPageEnd;
  }

  public void setPageSize(int pageSize) {
    myPageSize = pageSize;
  }

  @Override
  public int getPageSize() {
    return myPageSize;
  }

  public Object convertObject(Object o, Column column) {
    return getConverter().objectToObject(o, column);
  }

  /**
   * Converts the given array in place and returns it. Column indices go from view to model and
   * then to their position in the original infos, so user-hidden columns still count and 0 stays
   * the row-number column.
   */
  public int[] toModel(final int[] idx, boolean rows) {
    for (int i = 0; i < idx.length; i++) {
      idx[i] = rows ? myTable.convertRowIndexToModel(idx[i]) : myTable.convertColumnIndexToModel(idx[i]);
    }
    if (!rows) {
      ColumnInfo[] originalColumnInfos = myTable.getListTableModel().getOriginalColumnInfos();
      for (int i = 0; i < idx.length; i++) {
        idx[i] = ArrayUtil.indexOf(originalColumnInfos, myTable.getListTableModel().getColumnInfos()[idx[i]]);
      }
    }
    return idx;
  }

  /**
   * With no selected rows every row of the page is exported; column indices are original info
   * positions from toModel.
   */
  public StringBuilder extractTableValues(ValuesExtractor extractor) {
    int[] rows = toModel(myTable.getSelectedRows(), true);
    int[] columns = toModel(myTable.getSelectedColumns(), false);

    List<Row> selection;
    if (rows.length == 0) {
      selection = myRows;
    }
    else {
      selection = new ArrayList<Row>(rows.length);
      for (int row : rows) {
        selection.add(myRows.get(row));
      }
    }

    StringBuilder sb = new StringBuilder();
    extractor.appendHeader(sb, myColumns, false, selection.size() > 0, columns);
    extractor.extractValues(sb, myColumns, selection, getDatabaseDialect(), columns);
    extractor.appendFooter(sb);
    return sb;
  }

  /**
   * Does nothing until the table has a parent. With no columns the table takes the viewport size;
   * otherwise the preferred size goes back to the computed one.
   */
  private void resizeTable() {
    Container parent = myTable.getParent();
    if (parent == null) return;

    myTable.updateColumnSizes();

    // fill the viewport when there are no columns
    Dimension size = parent.getSize();
    myTable.setPreferredSize(myColumns.length == 0 ? size : null);
    parent.validate();
  }

  /**
   * A new provider object is returned on every request.
   */
  public void calcData(DataKey key, DataSink sink) {
    if (PlatformDataKeys.COPY_PROVIDER.equals(key)) {
      sink.put(PlatformDataKeys.COPY_PROVIDER, new MyCopyProvider());
    } else if (PlatformDataKeys.DELETE_ELEMENT_PROVIDER.equals(key)) {
      sink.put(PlatformDataKeys.DELETE_ELEMENT_PROVIDER, new MyDeleteProvider());
    } else if (TABLE_PANEL_KEY.equals(key)) {
      sink.put(TABLE_PANEL_KEY, this);
    }
  }

  /**
   * Reruns the stored query; rows come back through the wrapper handler, and callback reports the
   * outcome.
   */
  public ActionCallback reload(final int startIndex, final boolean forward) {
    final ActionCallback callback = new ActionCallback();
    myDataLoader.loadData(myQueryText, startIndex, forward, myEDTSafeWrapper, callback);
    return callback;
  }

  public boolean isReady() {
    return myRowCounter == -1;
  }

  private boolean isInsertRowMode() {
    return myNewRowsCount > 0;
  }

  public void dispose() {
  }

  public TabularDataHandler getEDTSafeWrapper() {
    return myEDTSafeWrapper;
  }

  public ActionCallback loadTableData(final DatabaseTableData table, final int start) {
    final ActionCallback callback = new ActionCallback();
    // Set before building the query, because createTableQuery and getDatabaseColumn read it.
    myDatabaseTable = table;
    myDataLoader.loadData(createTableQuery(), start, true, myEDTSafeWrapper, callback);
    return callback;
  }

  /**
   * Each non-blank filter is joined with AND into a WHERE clause and is prefixed with the column
   * reference unless its text already contains the column name: "> 5" on age becomes "age > 5".
   * |order| gives the 1-based ORDER BY position, negative meaning ASC and positive DESC; a at -1
   * and b at 2 give "ORDER BY a ASC, b DESC". |order| must not exceed the column count, and a
   * later column at the same position replaces an earlier one.
   */
  private String createTableQuery() {
    final DatabaseDialect dialect = getDatabaseDialect();
    DdlBuilder builder = DbImplUtil.createSelectAllQuery(myDatabaseTable, dialect);
    if (myColumns.length > 0) {
      Column[] orderedColumns = new Column[myColumns.length];
      boolean first = true;
      for (Column column : myColumns) {
        final FiltersAndOrderingDialog.Params params = myParamsMap.get(column);
        if (params == null) continue;
        if (params.filter != null && !StringUtil.isEmptyOrSpaces(params.filter)) {
          if (first) {
            builder.space().keyword("WHERE");
            first = false;
          }
          else {
            builder.space().keyword("AND");
          }
          builder.space();
          if (!params.filter.contains(column.name)) {
            builder.columnRef(column.name, dialect).space();
          }
          builder.plain(params.filter);
        }
        if (params.order != 0) {
          orderedColumns[Math.abs(params.order) - 1] = column;
        }
      }
      first = true;
      for (Column column : orderedColumns) {
        if (column == null) continue;
        if (first) {
          builder.space().keywords("ORDER", "BY");
          first = false;
        }
        else {
          builder.symbol(",");
        }
        builder.space()
          .columnRef(column.name, dialect)
          .space()
          .keyword(myParamsMap.get(column).order < 0 ? "ASC" : "DESC");
      }
    }
    String query = builder.generate();
    // Also a side effect for setColumns: tables without a primary key on Oracle, DB2 or PostgreSQL
    // get a row-id column inserted right after the first "*", counted here as one hidden column;
    // other dialects get none.
    myInvisibleColumnCount = 0;
    if (myDatabaseTable != null && myDatabaseTable.getPrimaryKey() == null) {
      if (dialect == OracleDialect.INSTANCE) {
        myInvisibleColumnCount = 1;
        query = new StringBuilder(query).insert(query.indexOf("*") + 1, ", ROWID").toString();
      }
      else if (dialect == Db2Dialect.INSTANCE) {
        myInvisibleColumnCount = 1;
        query = new StringBuilder(query).insert(query.indexOf("*") + 1, ", RID_BIT() as \"RID_BIT()\"").toString();
      }
      else if (dialect == PostgresqlDialect.INSTANCE) {
        myInvisibleColumnCount = 1;
        query = new StringBuilder(query).insert(query.indexOf("*") + 1, ", CTID").toString();
      }
    }
    return query;
  }

  /**
   * Dialect detection needs a single-table accessor; any other accessor uses the generic dialect.
   */
  @NotNull
  public DatabaseDialect getDatabaseDialect() {
    DatabaseDialect dialect = myDataLoader instanceof SingleTableDataAccessor
                              ? ((SingleTableDataAccessor)myDataLoader).detectDatabaseDialect()
                              : GenericDialect.INSTANCE;
    return dialect;
  }


  /**
   * Absolute row number of the first selected row, or the page start when nothing is selected.
   */
  public int getCurrentRow() {
    int[] rows = toModel(myTable.getSelectedRows(), true);
    return getPageStart() + (rows.length == 0 ? 0 : rows[0]);
  }

  /**
   * Original info index of the first selected column; with no selection it is 1, the first data
   * column, or 0 when there are no columns.
   */
  public int getCurrentColumn() {
    int[] cols = toModel(myTable.getSelectedColumns(), false);
    return cols.length == 0 ? (myColumns.length > 0 ? 1 : 0) : cols[0];
  }

  /**
   * row is an absolute 1-based row number, clamped to the total plus any pending row, and col is
   * clamped to the column count + 1. A target on the current page, or the row just past its end
   * while the pending row is being edited, is selected at once; any other target reloads a page
   * starting half a page earlier (never below 0) and selects afterwards. With page start 101, row
   * 150 becomes model row 150 - 1 - 100 = 49.
   */
  public void scrollTo(final int row, final int col) {
    if (myTotal + myNewRowsCount == 0) return;

    final Pair<int[], int[]> target = Pair.create(
      new int[]{Math.min(row - 1, myTotal + myNewRowsCount - 1)},
      new int[]{Math.min(col, myColumns.length + 1)});
    final Runnable runnable = new Runnable() {
      public void run() {
        // The flag is cleared while selecting so the selection listener does not insert the
        // pending row because of this move.
        boolean flag = myEditingInsertedRow;
        myEditingInsertedRow = false;
        myTable.getSelectionModel().clearSelection();
        for (int i = 0; i < target.first.length; i++) {
          target.first[i] -= getPageStart() - 1;
        }
        restoreSelection(myTable, target);
        TableUtil.scrollSelectionToVisible(myTable);
        myEditingInsertedRow = flag;
      }
    };
    if (myEditingInsertedRow && row == getPageEnd() + 1 ||
        target.first[0] + 1 >= getPageStart() && target.first[0] + 1 <= getPageEnd()) {
      runnable.run();
    }
    else {
      reload(Math.max(0, row - getCurrentPageSize() / 2), true).doWhenDone(runnable);
    }
  }

  public String getQueryText() {
    return myQueryText;
  }

  /**
   * New size is scale * old + increment, never below the scheme's plain font size; size 12 with
   * one wheel notch up gives 13. Row height and column sizes follow.
   */
  private void changeFontSize(int increment, double scale) {
    int oldFontSize = myTable.getFont().getSize();
    float newFontSize = (float)Math.max(scale*oldFontSize + increment, myColorsScheme.getFont(EditorFontType.PLAIN).getSize());
    myTable.setFont(myTable.getFont().deriveFont(newFontSize));
    myTable.setRowHeight(myTable.getFontMetrics(myTable.getFont()).getHeight() + myTable.getRowMargin());
    resizeTable();
  }

  /**
   * Deletes the selected rows after an OK/Cancel confirmation, which returns 0 for OK.
   */
  private static class MyDeleteProvider implements DeleteProvider {

    public void deleteElement(@NotNull DataContext dataContext) {
      TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(dataContext);
      List<Row> rows = resultPanel == null ? null : resultPanel.getTable().getSelectedObjects();
      if (rows == null || rows.isEmpty()) return;
      if (Messages.showOkCancelDialog(resultPanel, DatabaseMessages.message("table.result.confirm.delete.message", rows.size()),
                                      DatabaseMessages.message("table.result.confirm.delete.title"),
                                      Messages.getQuestionIcon()) != 0) {
        return;
      }
      resultPanel.deleteRow(rows);
    }

    /**
     * Enabled only in single-table mode, when no load is running and some row is selected.
     */
    public boolean canDeleteElement(@NotNull DataContext dataContext) {
      TableResultPanel resultPanel = TABLE_PANEL_KEY.getData(dataContext);
      return resultPanel != null && resultPanel.isSingleTableMode() &&
             resultPanel.isReady() && resultPanel.getTable().getSelectedRowCount() > 0;
    }
  }

  /**
   * One checkbox per column, titled with the column name; isSelected expects a params entry for
   * the column, which onHeaderClicked creates before building these.
   */
  private class MyToggleAction extends ToggleAction implements DumbAware {
    private final int myIndex;

    public MyToggleAction(int index) {
      super(myColumns[index].name);
      myIndex = index;
    }

    public boolean isSelected(AnActionEvent e) {
      return myParamsMap.get(myColumns[myIndex]).enabled;
    }

    public void setSelected(AnActionEvent e, boolean state) {
      setColumnEnabled(myIndex, state);
    }
  }

  /**
   * Header clicks are mapped from view column to model index and then to the original info
   * position; subtracting 1 turns the row-number column into -1 and data columns into their
   * myColumns index.
   */
  private class MyTableView extends TableView<Row> {
    public MyTableView() {
      super(new FilteredListTableModel<Row>(ColumnInfo.EMPTY_ARRAY));
      final JTableHeader tableHeader = getTableHeader();
      if (tableHeader != null) {
        tableHeader.addMouseListener(new MouseAdapter() {
          // Press, release and click all go through, since the popup trigger can come with either
          // press or release depending on the platform.
          public void mouseClicked(MouseEvent e) { processEvent(e); }
          public void mousePressed(MouseEvent e) { processEvent(e); }
          public void mouseReleased(MouseEvent e) { processEvent(e); }

          private void processEvent(MouseEvent e) {
            int column = convertColumnIndexToModel(tableHeader.columnAtPoint(e.getPoint()));
            if (column >= 0) {
              int index = ArrayUtil.find(myTable.getListTableModel().getOriginalColumnInfos(),
                                         myTable.getListTableModel().getColumnInfos()[column]);
              onHeaderClicked(index - 1, e);
            }
          }
        });
      }
      // Records where the point lies as a fraction of its cell, or of the whole table when it is
      // off any cell, scales the font, and returns the point at the same fraction of the resized
      // area; a point 25% across a cell stays 25% across. A zero-size area leaves the point
      // unchanged.
      putClientProperty(Magnificator.CLIENT_PROPERTY_KEY, new Magnificator() {
        public Point magnify(double scale, Point at) {
          // keep the point under the cursor at the same relative position within its cell after resizing the font
          int column = columnAtPoint(at);
          int row = rowAtPoint(at);
          Rectangle r1;
          if (column < 0 || row < 0) {
            r1 = MyTableView.this.getBounds();
          } else {
            r1 = MyTableView.this.getCellRect(row, column, true);
          }
          if (r1.width != 0 && r1.height != 0) {
            double xPerc = (double) (at.x - r1.x) / r1.width;
            double yPerc = (double) (at.y - r1.y) / r1.height;
            changeFontSize(0, scale);
            if (column < 0 || row < 0) {
              r1 = MyTableView.this.getBounds();
            } else {
              r1 = MyTableView.this.getCellRect(row, column, true);
            }
            return new Point((int)(r1.x + r1.width * xPerc), (int)(r1.y + r1.height * yPerc));
          }
          return at;
        }
      });

    }

    public FilteredListTableModel<Row> getListTableModel() {
      return (FilteredListTableModel<Row>)super.getListTableModel();
    }

    private void onHeaderClicked(int column, MouseEvent e) {
      // A single middle-button click hides that column; a popup trigger shows one toggle per
      // column.
      if (e.getID() == MouseEvent.MOUSE_CLICKED && e.getButton() == MouseEvent.BUTTON2 && e.getClickCount() == 1) {
        if (column >= 0) {
          if (!myParamsMap.containsKey(myColumns[column])) {
            myParamsMap.put(myColumns[column], new FiltersAndOrderingDialog.Params());
          }
          setColumnEnabled(column, false);
        }
      }
      else if (e.isPopupTrigger()) {
        DefaultActionGroup actions = new DefaultActionGroup("", true);
        for (int i = 0, myColumnsLength = myColumns.length; i < myColumnsLength; i++) {
          if (!myParamsMap.containsKey(myColumns[i])) {
            myParamsMap.put(myColumns[i], new FiltersAndOrderingDialog.Params());
          }
          actions.add(new MyToggleAction(i));
        }
        final ActionPopupMenu popupMenu = ActionManager.getInstance().createActionPopupMenu("unknown", actions);
        popupMenu.getComponent().show(e.getComponent(), e.getX(), e.getY());
      }
    }
  }

  /**
   * The params entry for the column must already exist. The model is only touched when it holds
   * one info per column plus the index column.
   */
  public void setColumnEnabled(int index, boolean state) {
    myParamsMap.get(myColumns[index]).enabled = state;
    ColumnInfo[] infos = myTable.getListTableModel().getOriginalColumnInfos();
    if (infos.length == myColumns.length + 1) {
      myTable.getListTableModel().setColumnEnabled(infos[index + 1], state);
      myTable.updateColumnSizes();
      revalidate();
      repaint();
    }
  }

  public void showPropertiesDialog(boolean exportTabFocused) {
    throw new AssertionError("not supposed to be called");
  }

  /**
   * Merges the given settings and rebuilds the query; if the query changed, the page reloads
   * before visibility is applied, otherwise visibility is applied at once. Columns without
   * settings stay visible.
   */
  public void setColumnParams(Map<Column, FiltersAndOrderingDialog.Params> params) {
    myParamsMap.putAll(params);
    final Runnable runnable = new Runnable() {
      public void run() {
        ColumnInfo[] infos = myTable.getListTableModel().getOriginalColumnInfos();
        if (infos.length == myColumns.length + 1) {
          for (int i = 0; i < myColumns.length; i++) {
            FiltersAndOrderingDialog.Params p = myParamsMap.get(myColumns[i]);
            myTable.getListTableModel().setColumnEnabled(infos[i + 1], p == null || p.enabled);
          }
          myTable.updateColumnSizes();
          revalidate();
          repaint();
        }
      }
    };
    final String prevQuery = myQueryText;
    myQueryText = createTableQuery();
    if (!Comparing.equal(myQueryText, prevQuery)) {
      reload(getPageStart(), true).doWhenDone(runnable);
    } else {
      runnable.run();
    }
  }

  /**
   * Clicking the empty viewport gives the table focus. The wheel changes the font size instead of
   * scrolling when editor settings allow it, no trackpad is present and the event is a font-size
   * gesture; one notch up adds one point.
   */
  private class MyScrollPane extends JBScrollPane {
    public MyScrollPane() {
      super(myTable);
      getViewport().addMouseListener(new MouseAdapter() {
        public void mousePressed(MouseEvent e) {
          myTable.requestFocus();
        }
      });
    }

    protected void processMouseWheelEvent(MouseWheelEvent e) {
      if (EditorSettingsExternalizable.getInstance().isWheelFontChangeEnabled() && !MouseGestureManager.getInstance().hasTrackpad() && EditorUtil.isChangeFontSize(e)) {
        changeFontSize(-e.getWheelRotation(), 1.0);
      } else {
        super.processMouseWheelEvent(e);
      }
    }
  }

  private class MyCopyProvider implements CopyProvider {

    /**
     * One selected cell is copied at once as tab-separated text without column names or row
     * numbers, using the project's stored export settings when there is a project. Any other
     * selection opens a format chooser from the action group, preselecting the action whose text
     * matches the stored default, placed just under the lead cell and aligned to its right edge.
     */
    public void performCopy(@NotNull DataContext dataContext) {
      Project project = PlatformDataKeys.PROJECT.getData(dataContext);
      PropertiesComponent storage = project == null ? null : PropertiesComponent.getInstance(project);
      if (getTable().getSelectedRowCount() == 1 && getTable().getSelectedColumnCount() == 1) {
        TabSeparatedExtractor extractor = new TabSeparatedExtractor(new ExternalObjectConverter());
        if (storage != null) DataExportPropertiesComponent.restoreExporterProperties(extractor, storage);
        extractor.setIncludeColumnNames(false);
        extractor.setIncludeRowNumbers(false);
        String data = extractTableValues(extractor).toString();
        CopyPasteManager.getInstance().setContents(new TextTransferrable(data, data));
      }
      else {
        ActionManager actionManager = ActionManager.getInstance();
        ActionGroup selectionActions = (ActionGroup)actionManager.getAction("Console.TableResult.Copy.SelectionGroup");
        final String defaultAction = storage == null ? null : storage.getValue("Console.TableResult.DefaultCopyAction");

        ListPopup popup = JBPopupFactory.getInstance().createActionGroupPopup(
          "Choose Format", selectionActions, dataContext, true, true, true, null,
          -1, new Condition<AnAction>() {
            public boolean value(AnAction action) {
              return Comparing.equal(action.getTemplatePresentation().getText(), defaultAction);
            }
          }
        );
        Rectangle rect = getTable().getCellRect(getTable().getSelectionModel().getLeadSelectionIndex(),
                                                getTable().getColumnModel().getSelectionModel().getLeadSelectionIndex(), false);
        Point location = rect.getLocation();
        location.translate(rect.width - popup.getContent().getPreferredSize().width, rect.height);
        popup.show(new RelativePoint(getTable(), location));
      }
    }

    public boolean isCopyEnabled(@NotNull DataContext dataContext) {
      // Copy is off while a cell is being edited or when there are no rows or no columns.
      return !getTable().isEditing() && getRowCount() > 0 && getColumns().length > 0;
    }

    public boolean isCopyVisible(@NotNull DataContext dataContext) {
      return true;
    }
  }

}
