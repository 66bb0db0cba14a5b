/*
 * Shows the parameters of a script model as a two-column table of names and editable values, and
 * keeps the editor highlight and this table's selection in step. Rows are pairs of a statement
 * index and a parameter name. Each statement that has parameters gets one row with a null name,
 * which acts as a separator, followed by one row per name in sorted order. Subclasses supply the
 * model and a way to highlight text ranges. The static ensureAllParametersAreSet shows the panel
 * in a dialog whose OK button stays disabled until every parameter has a non-empty value; in that
 * dialog, each edit moves to the next unassigned parameter.
 */
package com.intellij.persistence.run.ui;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.editor.colors.EditorColors;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.colors.EditorColorsScheme;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogBuilder;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Condition;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.TextRange;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.wm.IdeFocusManager;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.run.ScriptModel;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.TableUtil;
import com.intellij.ui.table.TableView;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;

import java.awt.BorderLayout;
import java.awt.Color;
import java.awt.Component;
import java.awt.Font;
import java.awt.Point;
import java.awt.event.FocusEvent;
import java.awt.event.FocusListener;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import javax.swing.BorderFactory;
import javax.swing.DefaultCellEditor;
import javax.swing.FocusManager;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.SwingUtilities;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jetbrains.annotations.Nullable;

public abstract class ParametersPanel extends JPanel {
  private final Project myProject;
  /**
   * Null when the panel is built through the public constructor; non-null only inside
   * ensureAllParametersAreSet, where it switches on cell selection, automatic advance and
   * OK-button handling.
   */
  private final DialogBuilder myDialog;
  private final TableView<Pair<Integer, String>> myTable;
  private final ListTableModel<Pair<Integer, String>> myTableModel;

  public ParametersPanel(final Project project) {
    this(project, null);
  }

  private ParametersPanel(final Project project, @Nullable final DialogBuilder dialog) {
    myProject = project;
    myDialog= dialog;

    setLayout(new BorderLayout());
    myTableModel = new ListTableModel<Pair<Integer, String>>(createColumnInfos());
    myTable = new TableView<Pair<Integer, String>>(myTableModel);
    myTable.setTableHeader(null);
    myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    myTable.setShowGrid(true);
    // The embedded panel selects whole rows, while the dialog selects single cells so the value
    // cell can be edited directly.
    if (myDialog == null) {
      myTable.setRowSelectionAllowed(true);
    } else {
      myTable.setCellSelectionEnabled(true);
    }

    EditorColorsScheme colorsScheme = EditorColorsManager.getInstance().getGlobalScheme();
    Color bColor = colorsScheme.getColor(EditorColors.SELECTION_BACKGROUND_COLOR);
    if (bColor != null) {
      myTable.setSelectionBackground(bColor);
    }
    Color fColor = colorsScheme.getColor(EditorColors.SELECTION_FOREGROUND_COLOR);
    if (fColor != null) {
      myTable.setSelectionForeground(fColor);
    }

    myTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(final ListSelectionEvent e) {
        // Only reacts when focus is inside the panel, so selections set by caretPositionChanged
        // (which acts only when focus is elsewhere) do not push highlights back to the editor.
        if (iAmTheFocusOwner()) {
          Pair<Integer, String> pair = myTable.getSelectedObject();
          if (pair != null) {
            // A parameter row highlights every range of that name within its statement; a
            // separator row highlights the whole statement.
            if (pair.second != null) {
              selectRanges(getScriptModel().getParameterRanges(pair.first, pair.second));
            } else {
              selectRanges(getScriptModel().getStatementRange(pair.first));
            }
          } else {
            selectRanges();
          }
        }
      }
    });

    myTable.addFocusListener(new FocusListener() {
      @Override
      public void focusGained(final FocusEvent e) {

      }

      @Override
      public void focusLost(final FocusEvent e) {
        if (myProject.isDisposed()) return;
        // Focus may move to a child such as the cell editor's text field; the highlight is cleared
        // only once focus leaves the panel entirely.
        if (!iAmTheFocusOwner()) {
          selectRanges();
        }
      }
    });

    if (myDialog != null) {
      // Restricts selectable cells to editable ones, which means the value column of non-separator
      // rows.
      TableUtil.configureAllowedCellSelection(myTable, new Condition<Point>() {
        public boolean value(final Point point) {
          return myTable.isCellEditable(point.y, point.x);
        }
      });
    }

    add(ScrollPaneFactory.createScrollPane(myTable), BorderLayout.CENTER);
  }

  /**
   * Scans every parameter of every statement and stops at the first one whose value is null or
   * empty.
   */
  private static boolean hasUnassignedParameters(final ScriptModel model) {
    int len = model.getStatementsCount();
    for (int i = 0; i < len; i++) {
      for (String name : model.getParameterNames(i)) {
        if (isParameterUnassigned(model, i, name)) return true;
      }
    }
    return false;
  }

  private static boolean isParameterUnassigned(final ScriptModel model, final int query, final String parameter) {
    return StringUtil.isEmpty(model.getParameterValue(query, parameter));
  }

  /**
   * Returns true at once when nothing is missing; otherwise it returns true only if the dialog is
   * closed with OK.
   */
  public static boolean ensureAllParametersAreSet(final Project project, final ScriptModel model, final String title) {
    if (!hasUnassignedParameters(model)) return true;

    DialogBuilder builder = new DialogBuilder(project);
    builder.setTitle(title);
    builder.addOkAction();
    builder.addCancelAction();
    // parameterValueSet enables OK once hasUnassignedParameters turns false.
    builder.setOkActionEnabled(false);
    builder.setDimensionServiceKey("com.intellij.persistence.run.ParametersPanel.Standalone");

    final ParametersPanel paramPanel = new ParametersPanel(project, builder) {
      protected ScriptModel getScriptModel() {
        return model;
      }

      // The standalone dialog has no editor to highlight.
      protected void selectRanges(TextRange... parameterRanges) {
      }
    };

    builder.setCenterPanel(paramPanel);
    builder.setOkOperation(new Runnable() {
      public void run() {
        // Stops any cell edit in progress so its text reaches the model before the dialog closes.
        paramPanel.commit();
        builder.getDialogWrapper().close(DialogWrapper.OK_EXIT_CODE);
      }
    });

    // Fills the rows before the dialog is shown.
    paramPanel.documentChanged();
    builder.setPreferedFocusComponent(paramPanel);
    paramPanel.addFocusListener(new FocusListener() {
      @Override
      public void focusGained(final FocusEvent e) {
        // With a null pair the search starts at row 0, so the first unassigned parameter opens for
        // editing; the listener removes itself so this happens only on the first focus gain.
        paramPanel.parameterValueSet(null);
        e.getComponent().removeFocusListener(this);
      }

      @Override
      public void focusLost(final FocusEvent e) {

      }
    });

    return (builder.show() == DialogWrapper.OK_EXIT_CODE);
  }

  protected abstract ScriptModel getScriptModel();

  protected abstract void selectRanges(TextRange... parameterRanges);

  /**
   * True when the current focus owner is this panel or any component inside it.
   */
  private boolean iAmTheFocusOwner() {
    Component owner = FocusManager.getCurrentManager().getFocusOwner();
    return owner != null && SwingUtilities.isDescendingFrom(owner, this);
  }

  private ColumnInfo[] createColumnInfos() {
    // One renderer serves both columns: it makes selected cells bold and paints unselected
    // separator rows with the panel background so each statement group stands out.
    final TableCellRenderer renderer = new DefaultTableCellRenderer() {
      @Override
      public Component getTableCellRendererComponent(JTable table, Object value, boolean isSelected, boolean hasFocus, int row, int column) {
        final Component component = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        final Pair<Integer, String> pair = myTableModel.getItems().get(row);
        if (isSelected) {
          setFont(table.getFont().deriveFont(Font.BOLD));
        }
        if (!isSelected) {
          setBackground(isSeparator(pair) ? ParametersPanel.this.getBackground() : table.getBackground());
          setForeground(table.getForeground());
        } else {
          setBackground(table.getSelectionBackground());
          setForeground(table.getSelectionForeground());
        }

        return component;
      }
    };

    final JTextField textField = new JTextField();
    textField.setBorder(BorderFactory.createLineBorder(textField.getForeground()));

    final TableCellEditor editor = new DefaultCellEditor(textField);

    return new ColumnInfo[]{
      new ColumnInfo<Pair<Integer, String>, String>(DatabaseMessages.message("jdbc.console.parameter.name.column.title")) {
        // Separator rows show the column's own title, so each group begins with a header-like row.
        public String valueOf(final Pair<Integer, String> o) {
          if (isSeparator(o)) {
            return getName();
          }
          return o.second;
        }

        public boolean isCellEditable(final Pair<Integer, String> integerStringPair) {
          return false;
        }

        public TableCellRenderer getRenderer(final Pair<Integer, String> o) {
          return renderer;
        }
      },
      new ColumnInfo<Pair<Integer, String>, String>(DatabaseMessages.message("jdbc.console.parameter.value.column.title")) {
        public String valueOf(final Pair<Integer, String> o) {
          if (isSeparator(o)) {
            return getName();
          }
          // Values are read from the model on every paint; the table stores only the row keys.
          return getScriptModel().getParameterValue(o.first, o.second);
        }

        public boolean isCellEditable(final Pair<Integer, String> o) {
          return !isSeparator(o);
        }

        public void setValue(final Pair<Integer, String> o, final String value) {
          String oldValue = getScriptModel().getParameterValue(o.first, o.second);
          // Unchanged values are ignored, so the jump to the next parameter and the OK update
          // happen only on a real change.
          if (Comparing.equal(oldValue, value)) return;

          getScriptModel().setParameterValue(o.first, o.second, value);
          parameterValueSet(o);
        }

        public TableCellRenderer getRenderer(final Pair<Integer, String> o) {
          return renderer;
        }

        public TableCellEditor getEditor(final Pair<Integer, String> o) {
          return editor;
        }
      }
    };
  }

  /**
   * Does nothing outside the dialog; o is null on the first focus gain, which gives index -1.
   */
  private void parameterValueSet(@Nullable final Pair<Integer, String> o) {
    if (myDialog!=null) {
      final List<Pair<Integer, String>> items = myTable.getListTableModel().getItems();
      int index = items.indexOf(o);
      int len = items.size();
      // look for the next unassigned parameter after the given one, wrapping around to the start
      for (int i = index + 1; i != index; i++) {
        // Wrap-around example with 5 rows and index 2: rows 3 and 4 are checked, i reaches 5 and
        // is reset to -1, the loop increment makes it 0, rows 0 and 1 are checked, and the loop
        // stops at 2. With index -1 the loop scans rows 0 to 4 once and breaks instead of
        // wrapping, because i could never return to -1.
        if (i >= len) {
          if (index == -1) break;
          i = -1;
        } else {
          final Pair<Integer, String> pair = items.get(i);
          if (!isSeparator(pair) && isParameterUnassigned(getScriptModel(), pair.first, pair.second)) {

            final int nextRow = i;
            // The selection and edit run later, under the dialog's current modality, because this
            // method can be called from setValue while the table is still finishing the previous
            // edit.
            final ModalityState state = ModalityState.current();

            Runnable runnable = new Runnable() {
              public void run() {
                // The dialog may have closed before the runnable runs.
                if (!myDialog.getDialogWrapper().isShowing()) return;
                myTable.setSelection(Collections.singleton(pair));
                TableUtil.scrollSelectionToVisible(myTable);
                // Column 1 is the value column.
                TableUtil.editCellAt(myTable, nextRow, 1);
              }
            };

            ApplicationManager.getApplication().invokeLater(runnable, state);
            break;
          }
        }
      }

      boolean wasEnabled = myDialog.getDialogWrapper().isOKActionEnabled();
      boolean okEnabled = !hasUnassignedParameters(getScriptModel());
      myDialog.setOkActionEnabled(okEnabled);
      // The default button gets focus only when OK changes from disabled to enabled, so Enter can
      // confirm; later edits leave focus where it is.
      if (!wasEnabled && okEnabled) {
        IdeFocusManager.getInstance(myProject).requestFocus(myDialog.getDialogWrapper().getRootPane().getDefaultButton(), true);
      }
    }
  }

  /**
   * Rows with a null name are statement separators, as built by documentChanged.
   */
  private static boolean isSeparator(final Pair<Integer, String> o) {
    return o.second == null;
  }

  /**
   * Rebuilds the rows from the model; statements without parameters get no rows, and the name
   * array is sorted in place.
   */
  public void documentChanged() {
    final int count = getScriptModel().getStatementsCount();
    ArrayList<Pair<Integer, String>> newItems = new ArrayList<Pair<Integer, String>>();
    for (int i = 0; i < count; i++) {
      String[] parameterNames = getScriptModel().getParameterNames(i);
      if (parameterNames.length == 0) continue;

      newItems.add(Pair.create(i, (String)null));
      Arrays.sort(parameterNames);
      for (String name : parameterNames) newItems.add(Pair.create(i, name));
    }

    // The model is replaced only when the list of rows differs, so an unchanged document keeps the
    // current selection and any edit.
    if (!myTableModel.getItems().equals(newItems)) {
      myTableModel.setItems(newItems);
      myTableModel.fireTableStructureChanged();
    }

    if (newItems.isEmpty()) {
      myTable.getEmptyText().setText("No parameters present");
    }
  }

  /**
   * Ignored while the panel has focus, so caret moves in the editor do not override the user's
   * choice in the table.
   */
  public void caretPositionChanged(final int offset) {
    if (iAmTheFocusOwner()) return;

    int row = getRowForOffset(offset);
    if (row > -1) {
      myTable.getSelectionModel().setSelectionInterval(row, row);
      TableUtil.scrollSelectionToVisible(myTable);
    } else {
      myTable.clearSelection();
    }
  }

  public void tryEditParameterValue(final int offset) {
    final int row = getRowForOffset(offset);
    if (row > -1) {
      IdeFocusManager.getInstance(myProject).requestFocus(myTable, true);
      TableUtil.editCellAt(myTable, row, 1);
    }
  }

  /**
   * Returns the first row of the statement at the offset; if a parameter sits at the offset, it
   * returns that parameter's row instead. For example, when the caret is in statement 1 away from
   * any parameter, the result is statement 1's separator row. The result is -1 when the statement
   * has no rows.
   */
  private int getRowForOffset(final int offset) {
    String parameter = getScriptModel().getParameterAt(offset);
    int query = getScriptModel().getStatementAt(offset);
    int idx = -1;
    for (Pair<Integer, String> pair : myTableModel.getItems()) {
      idx++;
      if (pair.first != query) continue;
      if (parameter != null && !parameter.equals(pair.second)) continue;
      return idx;
    }
    return -1;
  }

  /**
   * Stopping the edit pushes the text being typed through setValue into the model.
   */
  public void commit() {
    TableUtil.stopEditing(myTable);
  }

  public JComponent getPreferredFocusedComponent() {
    return myTable;
  }
}
