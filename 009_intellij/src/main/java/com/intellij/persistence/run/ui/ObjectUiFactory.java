/*
 * Builds Swing cell renderers, cell editors and sort comparators for the columns of a query-result
 * table, choosing each one by the JDBC type guessed for the column. Two static maps, keyed by JDBC
 * type code, hold factory functions. A static block fills them once. Instance methods look up the
 * guessed type and call the factory with the panel this object was built for. Most editors are
 * SimpleFormattedEditor instances; their Format is wrapped in NullableFormatWrapper when the
 * column allows null, so a blank cell parses to null. Renderers share applyColors for selection,
 * caret-row, null and load-failure colours.
 */
package com.intellij.persistence.run.ui;

import com.intellij.openapi.editor.colors.CodeInsightColors;
import com.intellij.openapi.editor.colors.EditorColors;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.fileChooser.FileChooser;
import com.intellij.openapi.fileChooser.FileChooserDescriptor;
import com.intellij.openapi.ui.ComponentWithBrowseButton;
import com.intellij.openapi.ui.popup.JBPopup;
import com.intellij.openapi.ui.popup.JBPopupFactory;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.vfs.VirtualFile;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.console.ExternalObjectConverter;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.jdbc.LobInfo;
import com.intellij.persistence.run.DefaultValuesExtractor;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.table.TableView;
import com.intellij.util.Consumer;
import com.intellij.util.PairFunction;
import com.intellij.util.ui.GraphicsUtil;
import com.intellij.util.ui.SelectDateDialog;
import com.intellij.util.ui.ThreeStateCheckBox;
import com.intellij.util.ui.UIUtil;
import com.michaelbaranov.microba.calendar.CalendarPane;

import gnu.trove.TIntObjectHashMap;

import java.awt.Component;
import java.awt.Graphics;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.FocusAdapter;
import java.awt.event.FocusEvent;
import java.awt.event.InputEvent;
import java.awt.event.KeyEvent;
import java.awt.event.MouseEvent;
import java.beans.PropertyVetoException;
import java.sql.Time;
import java.sql.Timestamp;
import java.sql.Types;
import java.text.DateFormat;
import java.text.FieldPosition;
import java.text.Format;
import java.text.ParseException;
import java.text.ParsePosition;
import java.util.Comparator;
import java.util.Date;
import java.util.EventObject;
import java.util.List;

import javax.swing.AbstractAction;
import javax.swing.AbstractCellEditor;
import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.JComponent;
import javax.swing.JFormattedTextField;
import javax.swing.JLabel;
import javax.swing.JScrollPane;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.JTextField;
import javax.swing.KeyStroke;
import javax.swing.SwingConstants;
import javax.swing.SwingUtilities;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;
import javax.swing.text.DefaultFormatter;
import javax.swing.text.JTextComponent;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Each instance is bound to one result panel, and every factory it calls receives that panel.
 */
public class ObjectUiFactory {
  /**
   * Renderer factories keyed by JDBC type code. createRenderer falls back to the entry under key
   * 1111 when the guessed type has no entry, so that entry must stay present.
   */
  private final static TIntObjectHashMap<PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellRenderer>> ourRenderers =
    new TIntObjectHashMap<PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellRenderer>>();
  /**
   * Editor factories keyed by JDBC type code. A missing key, or a null value such as the one
   * stored for ARRAY, makes createEditor return null.
   */
  private final static TIntObjectHashMap<PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor>> ourEditors =
    new TIntObjectHashMap<PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor>>();

  static {
    ourRenderers.put(1111, new PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellRenderer>() {
      public TableCellRenderer fun(final TableResultPanel resultPanel, final TabularDataHandler.Column column) {
        return new DefaultTableCellRenderer() {
          public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int col) {

            // The row is looked up by model index because sorting can reorder view rows; getRows
            // assumes the table is a TableView.
            final TabularDataHandler.Row o = getRows(table).get(table.convertRowIndexToModel(row));
            DatabaseDialect dialect = resultPanel.getDatabaseDialect();

            // A null cell shows as "<null>". Otherwise the converter turns the column's value in
            // the whole row into plain text rather than using the value argument.
            String text = value == null
                          ? "<null>"
                          : resultPanel.getConverter().getPlainValue(column, o, dialect);
            // Long text is clipped before display: a 1000-character value shows only its first 256
            // characters.
            String string = getDisplayString(text);
            super.getTableCellRendererComponent(table, string, isSelected, hasFocus, row, col);
            setHorizontalAlignment(SwingConstants.LEFT);
            // applyColors runs after super so its colours replace the default ones; value == null
            // selects the null foreground.
            applyColors(this, resultPanel, table, isSelected, value == null, row);
            return this;
          }
        };
      }
    });

    // One factory serves the three integer types. Each call builds a fresh editor with the
    // converter's number format, which accepts blanks only when the column is nullable; false
    // means no browse button.
    PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor> intEditor =
      new PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor>() {
        @Override
        public TableCellEditor fun(TableResultPanel resultPanel, TabularDataHandler.Column column) {
          return new SimpleFormattedEditor(NullableFormatWrapper.wrap(resultPanel.getConverter().getNumberFormat(), isNullable(resultPanel, column)), false);
        }
      };

    ourEditors.put(Types.INTEGER, intEditor);
    ourEditors.put(Types.SMALLINT, intEditor);
    ourEditors.put(Types.TINYINT, intEditor);

    // BIGINT gets its own format from the converter instead of the integer one.
    ourEditors.put(Types.BIGINT, new PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor>() {
      @Override
      public TableCellEditor fun(TableResultPanel resultPanel, TabularDataHandler.Column column) {
        return new SimpleFormattedEditor(NullableFormatWrapper.wrap(resultPanel.getConverter().getBigIntFormat(), isNullable(resultPanel, column)), false);
      }
    });

    // Floating-point and fixed-point types share the converter's decimal format.
    PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor> doubleEditor =
      new PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor>() {
        @Override
        public TableCellEditor fun(TableResultPanel resultPanel, TabularDataHandler.Column column) {
          return new SimpleFormattedEditor(NullableFormatWrapper.wrap(resultPanel.getConverter().getDecimalFormat(), isNullable(resultPanel, column)), false);
        }
      };

    ourEditors.put(Types.FLOAT, doubleEditor);
    ourEditors.put(Types.REAL, doubleEditor);
    ourEditors.put(Types.DOUBLE, doubleEditor);
    ourEditors.put(Types.NUMERIC, doubleEditor);
    ourEditors.put(Types.DECIMAL, doubleEditor);


    // The DATE editor has a browse button, and its actionPerformed opens a calendar popup for
    // picking a date.
    ourEditors.put(Types.DATE, new PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor>() {
      @Override
      public TableCellEditor fun(TableResultPanel resultPanel, TabularDataHandler.Column column) {
        final ExternalObjectConverter converter = resultPanel.getConverter();
        DateFormat format = converter.getDateFormat();
        return new SimpleFormattedEditor(NullableFormatWrapper.wrap(format, isNullable(resultPanel, column)), true) {
          // The format yields a java.util.Date, which is turned into a java.sql.Date. Other
          // results, such as null from a blank input or the ERROR marker, pass through so
          // stopCellEditing can still reject bad text.
          public Object fromString(String str) {
            Object o = super.fromString(str);
            if (!(o instanceof Date)) {
              return o;
            }
            return new java.sql.Date(((Date)o).getTime());
          }

          @Override
          public void actionPerformed(final ActionEvent e) {
            final CalendarPane calendarPane = new CalendarPane();
            // The current text is parsed; when it is blank or not a date, the calendar starts at
            // the current date and time.
            final Object value = getCellEditorValue();
            try {
              calendarPane.setDate(value instanceof Date ? (Date) value : new Date());
            } catch (PropertyVetoException ignore) {
            }
            calendarPane.setShowNoneButton(true);
            calendarPane.setShowNumberOfWeek(true);
            calendarPane.setShowTodayButton(true);
            calendarPane.setStripTime(false);

            // The popup is non-modal, takes focus, and closes on a click outside it.
            final JBPopup popup = JBPopupFactory.getInstance().createComponentPopupBuilder(calendarPane, calendarPane)
              .setModalContext(false)
              .setFocusable(true)
              .setCancelOnClickOutside(true)
              .setRequestFocus(true)
              .setResizable(false).createPopup();

            // When the calendar fires, pending input is committed, the text is replaced (with null
            // when no date is chosen), the popup closes and editing stops. This order lets
            // stopCellEditing read the new text.
            calendarPane.addActionListener(new ActionListener() {
              @Override
              public void actionPerformed(ActionEvent e) {
                calendarPane.commitOrRevert();
                final Date date = calendarPane.getDate();
                setTextValue(date == null ? null : new java.sql.Date(date.getTime()));
                popup.closeOk(null);
                stopCellEditing();
              }
            });
            // The popup is anchored under the editor component, which for this editor is the
            // browse-button wrapper.
            popup.showUnderneathOf(getComponent());
          }
        };
      }
    });

    // The TIMESTAMP format is taken per column, and the browse button opens a SelectDateDialog
    // owned by the result table.
    ourEditors.put(Types.TIMESTAMP, new PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor>() {
      @Override
      public TableCellEditor fun(TableResultPanel resultPanel, TabularDataHandler.Column column) {
        final ExternalObjectConverter converter = resultPanel.getConverter();
        DateFormat format = converter.getTimestampFormat(column);
        return new SimpleFormattedEditor(NullableFormatWrapper.wrap(format, isNullable(resultPanel, column)), true) {
          public Object fromString(String str) {
            Object o = super.fromString(str);
            if (!(o instanceof Date)) {
              return o;
            }
            return new Timestamp(((Date)o).getTime());
          }

          @Override
          public void actionPerformed(ActionEvent e) {
            SelectDateDialog dialog = new SelectDateDialog(resultPanel.getTable());
            final Object value = getCellEditorValue();
            dialog.setDate((value instanceof Date ? (Date) value : new Date()));
            dialog.show();
            // The value is written back only when the dialog ends with OK; otherwise the cell
            // stays in editing.
            if (dialog.isOK()) {
              setTextValue(new Timestamp(dialog.getDate().getTime()));
              stopCellEditing();
            }
          }
        };
      }
    });

    // TIME has no browse button; a parsed Date is turned into a java.sql.Time.
    ourEditors.put(Types.TIME, new PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor>() {
      @Override
      public TableCellEditor fun(TableResultPanel resultPanel, TabularDataHandler.Column column) {
        final ExternalObjectConverter converter = resultPanel.getConverter();
        DateFormat format = converter.getTimeFormat();
        return new SimpleFormattedEditor(NullableFormatWrapper.wrap(format, isNullable(resultPanel, column)), false) {
          public Object fromString(String str) {
            Object o = super.fromString(str);
            if (!(o instanceof Date)) {
              return o;
            }
            return new Time(((Date)o).getTime());
          }
        };
      }
    });

    // Short character types share one text editor factory without lob handling; key 239 maps to it
    // too.
    PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor> stringEditor = createTextEditorFactory(false);
    ourEditors.put(Types.NCHAR, stringEditor);
    ourEditors.put(Types.CHAR, stringEditor);
    ourEditors.put(Types.VARCHAR, stringEditor);
    ourEditors.put(Types.NVARCHAR, stringEditor);
    ourEditors.put(239, stringEditor);
    // Large character types share the lob variant of the text editor factory.
    PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor> clobEditor = createTextEditorFactory(true);
    ourEditors.put(Types.CLOB, clobEditor);
    ourEditors.put(Types.NCLOB, clobEditor);
    ourEditors.put(Types.LONGVARCHAR, clobEditor);
    ourEditors.put(Types.LONGNVARCHAR, clobEditor);

    // All four binary types share one BlobCellEditorFactory.
    PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor> blobEditor = new BlobCellEditorFactory();
    ourEditors.put(Types.BINARY, blobEditor);
    ourEditors.put(Types.BLOB, blobEditor);
    ourEditors.put(Types.VARBINARY, blobEditor);
    ourEditors.put(Types.LONGVARBINARY, blobEditor);
    // The explicit null makes createEditor return null for ARRAY columns.
    ourEditors.put(Types.ARRAY, null);

    // A single ThreeStateCheckBox is shared by every renderer this factory creates. Each paint
    // call resets its third-state flag, state and colours before returning it.
    PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellRenderer> booleanRenderer = new PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellRenderer>() {
      final ThreeStateCheckBox myComponent = new ThreeStateCheckBox();
      public TableCellRenderer fun(final TableResultPanel resultPanel, final TabularDataHandler.Column column) {
        final boolean nullable = isNullable(resultPanel, column);
        myComponent.setHorizontalAlignment(SwingConstants.CENTER);
        return new TableCellRenderer() {
          public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
            // The third, null state can be shown only for nullable columns.
            myComponent.setThirdStateEnabled(nullable);
            myComponent.setState(getCheckboxState(value, nullable));
            // nullValue is passed as false, so a null boolean keeps the normal foreground and
            // shows only through the DONT_CARE state.
            applyColors(myComponent, resultPanel, table, isSelected, false, row);
            return myComponent;
          }
        };
      }
    };
    ourRenderers.put(Types.BIT, booleanRenderer);
    ourRenderers.put(Types.BOOLEAN, booleanRenderer);

    // As with the renderer, one checkbox is shared by all editors this factory creates.
    PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor> booleanEditor = new PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor>() {
      final ThreeStateCheckBox myComponent = new ThreeStateCheckBox();
      public TableCellEditor fun(final TableResultPanel resultPanel, TabularDataHandler.Column column) {
        final boolean nullable = isNullable(resultPanel, column);
        myComponent.setHorizontalAlignment(SwingConstants.CENTER);
        final DefaultCellEditor editor = new DefaultCellEditor(myComponent) {
          public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
            // super is given false instead of value; the real state is set from value on the next
            // lines.
            super.getTableCellEditorComponent(table, false, isSelected, row, column);
            myComponent.setThirdStateEnabled(nullable);
            myComponent.setState(getCheckboxState(value, nullable));
            myComponent.setBackground(UIUtil.getTextFieldBackground());
            return myComponent;
          }

          @Nullable
          public Object getCellEditorValue() {
            // This mirrors getCheckboxState: DONT_CARE gives null, NOT_SELECTED gives FALSE, and
            // SELECTED gives TRUE.
            ThreeStateCheckBox.State state = myComponent.getState();
            return state == ThreeStateCheckBox.State.DONT_CARE
                   ? null
                   : state == ThreeStateCheckBox.State.NOT_SELECTED
                     ?
                     Boolean.FALSE
                     :
                     Boolean.TRUE;
          }
        };
        // Editing starts only on a double click, so a single click just selects the cell.
        editor.setClickCountToStart(2);
        return editor;
      }
    };

    ourEditors.put(Types.BIT, booleanEditor);
    ourEditors.put(Types.BOOLEAN, booleanEditor);
  }

  /**
   * Returns at most the first MAX_RENDERER_SIZE characters of str; str must not be null.
   */
  public static String getDisplayString(String str) {
    if (str.length() > MAX_RENDERER_SIZE) {
      return str.substring(0, MAX_RENDERER_SIZE);
    }
    return str;
  }

  private static final int MAX_RENDERER_SIZE = 256;

  /**
   * This panel is passed to every renderer and editor factory this instance calls.
   */
  private final TableResultPanel myResultPanel;

  public ObjectUiFactory(final TableResultPanel resultPanel) {
    myResultPanel = resultPanel;
  }

  @Nullable
  public TableCellRenderer createRenderer(TabularDataHandler.Column column) {
    // A type with no renderer entry falls back to the plain-text renderer stored under key 1111.
    PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellRenderer> factory = ourRenderers.get(DefaultValuesExtractor.guessJdbcType(column));
    return (factory == null ? ourRenderers.get(1111) : factory).fun(myResultPanel, column);
  }

  private static List<TabularDataHandler.Row> getRows(JTable table) {
    // The unchecked cast throws ClassCastException when the table is not a TableView.
    return ((TableView<TabularDataHandler.Row>)table).getListTableModel().getItems();
  }

  @Nullable
  public TableCellEditor createEditor(TabularDataHandler.Column column) {
    PairFunction<TableResultPanel, TabularDataHandler.Column,TableCellEditor> factory = ourEditors.get(DefaultValuesExtractor.guessJdbcType(column));
    // Returns null when no factory, or a null factory, is mapped for the guessed type.
    return factory == null ? null : factory.fun(myResultPanel, column);
  }

  @Nullable
  public Comparator<Object> createComparator(final TabularDataHandler.Column column) {
    // A column whose class name is set and lies outside the java. packages gets no comparator. A
    // column with a null class name still gets one.
    if (column.clazz != null && !column.clazz.startsWith("java.")) {
      return null;
    }
    return new Comparator<Object>() {
      @Override
      public int compare(Object o1, Object o2) {
        // Identical references, including two nulls, are equal, and null sorts before any value.
        if (o1 == o2) return 0;
        if (o1 == null) {
          return -1;
        }
        if (o2 == null) return 1;
        // String against ClobInfo is delegated to ClobInfo. The sign is flipped when the ClobInfo
        // is the second argument, so the result still means o1 compared with o2.
        if (o1 instanceof String && o2 instanceof LobInfo.ClobInfo) {
          return -((LobInfo.ClobInfo)o2).compareTo((String)o1);
        }
        if (o2 instanceof String && o1 instanceof LobInfo.ClobInfo) {
          return ((LobInfo.ClobInfo)o1).compareTo((String)o2);
        }
        else {
          // Numbers of the same class use their own compareTo. Mixed classes are compared both as
          // doubles and as longs, and they are ordered only when both agree. For example, Double
          // 2.5 against Integer 2 gives a double result above zero but a long difference of 0, so
          // they count as equal.
          if (o1 instanceof Number && o2 instanceof Number) {
            if (o1.getClass() == o2.getClass()) {
              return ((Comparable)o1).compareTo(o2);
            }
            final int result1 = Double.compare(((Number)o1).doubleValue(), ((Number)o2).doubleValue());
            final long result2 = ((Number)o1).longValue() - ((Number)o2).longValue();
            if (result1 < 0 && result2 < 0) return -1;
            if (result1 > 0 && result2 > 0) return 1;
            return 0;
          }
          // Other values compare naturally only when both are Comparable and of exactly the same
          // class.
          if (o1 instanceof Comparable && o2 instanceof Comparable && o1.getClass() == o2.getClass()) {
            return ((Comparable)o1).compareTo(o2);
          }
          else {
            // byte[] against BlobInfo is handled like the String and ClobInfo case, with the sign
            // flipped when the BlobInfo is second.
            if (o1 instanceof byte[] && o2 instanceof LobInfo.BlobInfo) {
              return -((LobInfo.BlobInfo)o2).compareTo((byte[])o1);
            }
            if (o2 instanceof byte[] && o1 instanceof LobInfo.BlobInfo) {
              return ((LobInfo.BlobInfo)o1).compareTo((byte[])o2);
            }
          }
        }
        // Any other pair logs a warning and counts as equal, so sorting goes on without throwing.
        TableResultPanel.LOG.warn(o1.getClass() + " can't be compared with " + o2.getClass());
        return 0;
      }
    };
  }

  /**
   * A Boolean maps directly. A Number is checked only when intValue() is 1, so 2 shows as
   * unchecked. Anything else, including null, maps to DONT_CARE for nullable columns and to
   * NOT_SELECTED otherwise.
   */
  @NotNull
  private static ThreeStateCheckBox.State getCheckboxState(Object value, boolean nullable) {
    Boolean b;
    b = value instanceof Boolean
        ? (Boolean)value
        : value instanceof Number ? ((Number)value).intValue() == 1 : nullable ? null : Boolean.FALSE;
    ThreeStateCheckBox.State state;

    if (b == null) {
      state = ThreeStateCheckBox.State.DONT_CARE;
      if (state != null) return state;
    } else {
      state = Boolean.TRUE.equals(b) ? ThreeStateCheckBox.State.SELECTED : ThreeStateCheckBox.State.NOT_SELECTED;
      if (state != null) return state;
    }
    throw new IllegalStateException("@NotNull method com/intellij/persistence/run/ui/ObjectUiFactory.getCheckboxState must not return null");
  }

  /**
   * Sets the table background first, then scheme colours. A selected cell gets the selection
   * colours and keeps the selection foreground. Otherwise, the view row equal to the last entry of
   * getSelectedRows gets the caret-row background. The foreground shows null values in the
   * folded-text colour and "<failed to load>" label text in the error effect colour.
   */
  private static void applyColors(final JComponent renderer,
                                  final TableResultPanel resultPanel, JTable table, boolean isSelected, boolean nullValue, int row) {
    renderer.setBackground(UIUtil.getTableBackground());
    final EditorColorsScheme colorsScheme = resultPanel.getColorsScheme();
    if (isSelected) {
      renderer.setBackground(colorsScheme.getColor(EditorColors.SELECTION_BACKGROUND_COLOR));
      renderer.setForeground(colorsScheme.getColor(EditorColors.SELECTION_FOREGROUND_COLOR));
    } else {
      // Checking the count first guards the array index; row is a view index, as are the selected
      // rows.
      if (table.getSelectedRowCount() > 0 && table.getSelectedRows()[table.getSelectedRowCount() - 1] == row) {
        renderer.setBackground(colorsScheme.getColor(EditorColors.CARET_ROW_COLOR));
      } else {
        renderer.setBackground(colorsScheme.getDefaultBackground());
      }
      if (nullValue) {
        renderer.setForeground(colorsScheme.getAttributes(EditorColors.FOLDED_TEXT_ATTRIBUTES).getForegroundColor());
      } else if (renderer instanceof JLabel && isFailedToLoad(((JLabel)renderer).getText())) {
        renderer.setForeground(colorsScheme.getAttributes(CodeInsightColors.ERRORS_ATTRIBUTES).getEffectColor());
      } else {
        renderer.setForeground(colorsScheme.getDefaultForeground());
      }
    }
  }

  /**
   * Only a String starting with the marker counts; any other object gives false.
   */
  public static boolean isFailedToLoad(Object o) {
    return o instanceof String && ((String)o).startsWith("<failed to load>");
  }

  private static PairFunction<TableResultPanel, TabularDataHandler.Column, TableCellEditor> createTextEditorFactory(final boolean lob) {
    // lob chooses between the short-text and the large-text editor behaviour of
    // TextCellEditorFactory.
    return new TextCellEditorFactory(lob);
  }

  static void showFileChooser(Component parent, Consumer<List<VirtualFile>> consumer) {
    // Opens the platform file chooser owned by parent and passes the chosen files to consumer; no
    // project or preselected file is given.
    FileChooserDescriptor descriptor = new FileChooserDescriptor(true, false, true, true, false, false);
    descriptor.setTitle("Choose File to Upload");
    descriptor.setDescription("Chose file to upload to the selected database table row/column.");
    descriptor.setShowFileSystemRoots(true);
    FileChooser.chooseFiles(descriptor, null, parent, null, consumer);
  }

  static boolean isNullable(final TableResultPanel resultPanel, final TabularDataHandler.Column column) {
    // When the panel has no database metadata for the column, it counts as nullable, so
    // null-accepting formats and three-state checkboxes are the default.
    final DatabaseColumnInfo databaseColumn = resultPanel.getDatabaseColumn(column);
    return databaseColumn == null || databaseColumn.isNullable();
  }

  /**
   * With a Format, it edits in a JFormattedTextField that commits on every valid edit. Without
   * one, it switches between a one-line field and a text area depending on whether the text
   * contains a newline. An optional browse button calls this actionPerformed, which subclasses
   * override.
   */
  static class SimpleFormattedEditor extends AbstractCellEditor implements TableCellEditor, ActionListener {
    /**
     * Marker that fromString returns when parsing fails; stopCellEditing refuses to finish while
     * the text parses to it, so the edit stays open.
     */
    private static final Object ERROR = new Object();
    /**
     * The component handed to the table: either the bare text component or its browse-button
     * wrapper.
     */
    private JComponent myComponent;
    /**
     * The text component that currently holds the text; in plain mode it switches between
     * myTextField and myTextArea.
     */
    private JTextComponent myEditorComponent;
    private boolean myEditable = true;
    private final JTextField myTextField;
    private final JTextArea myTextArea;
    private final ComponentWithBrowseButton<JTextField> myTextFieldComp;
    private final ComponentWithBrowseButton<JScrollPane> myTextAreaComp;

    public SimpleFormattedEditor(Format format, boolean browseButton) {
      // Shared by Enter in the field and Ctrl+Enter in the area. It routes through this class's
      // stopCellEditing, so text that fails to parse is not committed.
      AbstractAction stopEditingAction = new AbstractAction() {
        @Override
        public void actionPerformed(ActionEvent e) {
          SimpleFormattedEditor.this.stopCellEditing();
        }
      };
      if (format != null) {
        JFormattedTextField field = new JFormattedTextField(format) {
          @Override
          public void paint(Graphics g) {
            GraphicsUtil.setupAntialiasing(g);
            super.paint(g);
          }
        };
        ((DefaultFormatter)field.getFormatter()).setCommitsOnValidEdit(true);
        // The formatted field selects all of its text each time it gains focus.
        field.addFocusListener(new SelectAllListener(field));
        myTextField = field;
        myTextFieldComp = browseButton ? new ComponentWithBrowseButton<JTextField>(myTextField, this) : null;
        myTextField.setBorder(BorderFactory.createLineBorder(myTextField.getForeground()));
        myTextArea = null;
        myTextAreaComp = null;
      }
      else {
        myTextField = new JTextField();
        myTextFieldComp = browseButton ? new ComponentWithBrowseButton<JTextField>(myTextField, this) : null;
        myTextField.setBorder(BorderFactory.createLineBorder(myTextField.getForeground()));
        myTextArea = new JTextArea();
        // The text area sits in a scroll pane with no scroll bars, sized like the one-line field.
        // Focus requests on the pane are forwarded to the area.
        JScrollPane pane = new JBScrollPane(myTextArea, JScrollPane.VERTICAL_SCROLLBAR_NEVER, JScrollPane.HORIZONTAL_SCROLLBAR_NEVER) {
          @Override
          public void requestFocus() {
            getViewport().getView().requestFocus();
          }
        };
        pane.setPreferredSize(myTextField.getPreferredSize());
        myTextAreaComp = browseButton ? new ComponentWithBrowseButton<JScrollPane>(pane, this) : null;
        pane.setBorder(BorderFactory.createLineBorder(myTextArea.getForeground()));
        // In the area, plain Enter inserts a newline and only Ctrl+Enter ends editing.
        myTextArea.getInputMap(JTextArea.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, InputEvent.CTRL_MASK), "stopCellEditing");
        myTextArea.getActionMap().put("stopCellEditing", stopEditingAction);
      }
      myTextField.getInputMap(JTextField.WHEN_FOCUSED).put(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0), "stopCellEditing");
      myTextField.getActionMap().put("stopCellEditing", stopEditingAction);
      // Editing starts in one-line mode; setTextValue may switch to the area later.
      myEditorComponent = myTextField;
      myComponent = browseButton ? myTextFieldComp : myEditorComponent;
    }

    public JComponent getComponent() {
      return myComponent;
    }

    public boolean isCellEditable(EventObject anEvent) {
      // A mouse event needs a double click; any other event, or a null one, starts editing at
      // once.
      if (anEvent instanceof MouseEvent) {
        return ((MouseEvent)anEvent).getClickCount() >= 2;
      }
      return true;
    }

    /**
     * A null value stays null. The formatted field uses its formatter, and if formatting fails the
     * error is logged and String.valueOf is used instead.
     */
    @Nullable
    public String toString(Object value) {
      if (value == null) return null;
      if (myEditorComponent instanceof JFormattedTextField) {
        try {
          return ((JFormattedTextField)myEditorComponent).getFormatter().valueToString(value);
        }
        catch (ParseException e) {
          TableResultPanel.LOG.error(e);
        }
      }
      return String.valueOf(value);
    }

    /**
     * A parse failure returns ERROR. In plain mode the text is returned unchanged, so empty text
     * stays an empty string, not null.
     */
    public Object fromString(String str) {
      if (myEditorComponent instanceof JFormattedTextField) {
        try {
          return ((JFormattedTextField)myEditorComponent).getFormatter().stringToValue(str);
        }
        catch (ParseException e) {
          return ERROR;
        }
      }
      return str;
    }

    @Override
    public boolean stopCellEditing() {
      if (getCellEditorValue() != ERROR) {
        return super.stopCellEditing();
      }
      return false;
    }

    public void cancelCellEditing() {
      super.cancelCellEditing();
    }

    /**
     * The current text is parsed again on each call, so the value always reflects the latest
     * typing.
     */
    public Object getCellEditorValue() {
      return fromString(myEditorComponent.getText());
    }

    public Component getTableCellEditorComponent(JTable table, Object value, boolean isSelected, int row, int column) {
      // Text is set before applying editability and the table font; a changed myEditable takes
      // effect only here.
      setTextValue(value);
      myEditorComponent.setEditable(myEditable);
      myEditorComponent.setFont(table.getFont());
      return myComponent;
    }

    @Override
    public void actionPerformed(ActionEvent e) {
    }

    /**
     * In formatted mode the value goes straight into the field. In plain mode the text chooses the
     * component, and the editor and returned component are swapped only when the current mode does
     * not fit.
     */
    protected void setTextValue(Object value) {
      if (myEditorComponent instanceof JFormattedTextField) {
        ((JFormattedTextField)myEditorComponent).setValue(value);
      }
      else {
        String text = toString(value);
        boolean multiline = text != null && text.contains("\n");
        // True when the mode is wrong: multiline text while the field is active, or one-line text
        // while the area is active. For example, "a\nb" while in the field switches to the area.
        if (multiline == myEditorComponent instanceof JTextField) {
          final boolean browseButton = myComponent instanceof ComponentWithBrowseButton;
          if (! multiline) {
            myEditorComponent = myTextField;
            JComponent nextComponent = myTextField;
            myComponent = browseButton ? myTextFieldComp : nextComponent;
          }
          else {
            myEditorComponent = myTextArea;
            // The area's parent is the viewport, and its parent is the scroll pane shown when
            // there is no browse button.
            JComponent nextComponent = (JComponent)myTextArea.getParent().getParent();
            myComponent = browseButton ? myTextAreaComp : nextComponent;
          }
        }
        myEditorComponent.setText(text);
      }
      // The caret is moved back to offset 0 after the text is set.
      myEditorComponent.moveCaretPosition(0);
    }

    public boolean isEditable() {
      return myEditable;
    }

    /**
     * The flag is applied on the next getTableCellEditorComponent call, not immediately.
     */
    public void setEditable(boolean editable) {
      myEditable = editable;
    }
  }

  /**
   * Selecting all is deferred with invokeLater, so it runs after the current focus event has been
   * handled.
   */
  private static class SelectAllListener extends FocusAdapter implements Runnable {
    private final JTextComponent myField;

    public SelectAllListener(JTextComponent field) {
      myField = field;
    }

    public void focusGained(FocusEvent e) {
      SwingUtilities.invokeLater(this);
    }

    public void run() {
      myField.selectAll();
    }
  }

  /**
   * Formats null as empty text and parses blank or all-space input to null; everything else goes
   * to the delegate.
   */
  public static class NullableFormatWrapper extends Format {
    private final Format myDelegate;

    /**
     * Columns that are not nullable get the raw format, so blank input fails to parse and the
     * editor refuses to stop.
     */
    private static Format wrap(Format format, boolean nullable) {
      return nullable ? new NullableFormatWrapper(format) : format;
    }

    public NullableFormatWrapper(Format delegate) {
      myDelegate = delegate;
    }

    public StringBuffer format(Object obj, StringBuffer toAppendTo, FieldPosition pos) {
      // For null, a new empty buffer is returned, and toAppendTo is left untouched.
      return obj == null ? new StringBuffer() : myDelegate.format(obj, toAppendTo, pos);
    }

    @Nullable
    public Object parseObject(String source, ParsePosition pos) {
      if (StringUtil.isEmptyOrSpaces(source)) {
        // a non-zero index marks the blank input as successfully parsed to null
        pos.setIndex(1);
        return null;
      }
      // Non-blank input is parsed by the delegate, which sets pos itself.
      return myDelegate.parseObject(source, pos);
    }

    public Object clone() {
      // The clone wraps a clone of the delegate rather than sharing it.
      return new NullableFormatWrapper(((Format)myDelegate.clone()));
    }
  }
}
