/*
 * Dialog for choosing, per result column, whether it is included, its sort position and direction,
 * and a filter text. Each column maps to a Params entry in myItems, and the four table columns
 * read and write those entries directly, so the map itself is the dialog's result. Callers can
 * preload entries with setColumnParams and read the same live map back with getColumnParams. Sort
 * positions are signed: the magnitude is the position, a negative value means ascending, a
 * positive one descending, and zero means unordered.
 */
package com.intellij.persistence.run.ui;

import com.intellij.openapi.actionSystem.AnAction;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.CustomShortcutSet;
import com.intellij.openapi.ui.ComboBoxTableRenderer;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbUtil;
import com.intellij.persistence.database.psi.DbColumnElementImpl;
import com.intellij.persistence.run.TabularDataHandler;
import com.intellij.ui.BooleanTableCellEditor;
import com.intellij.ui.BooleanTableCellRenderer;
import com.intellij.ui.ScrollPaneFactory;
import com.intellij.ui.TableUtil;
import com.intellij.ui.table.TableView;
import com.intellij.util.ArrayUtil;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;

import gnu.trove.THashMap;

import java.awt.BorderLayout;
import java.awt.Component;
import java.awt.event.ActionEvent;
import java.awt.event.KeyEvent;
import java.util.Arrays;
import java.util.Collections;
import java.util.EventObject;
import java.util.Map;

import javax.swing.Action;
import javax.swing.Icon;
import javax.swing.JCheckBox;
import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.KeyStroke;
import javax.swing.ListSelectionModel;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class FiltersAndOrderingDialog extends DialogWrapper {
  private final JPanel myPanel = new JPanel(new BorderLayout());
  private final TableView<TabularDataHandler.Column> myTable = new TableView<>();
  /**
   * Keyed by the same Column objects the table rows hold. Every row needs an entry, because the
   * column accessors use the looked-up Params without a null check.
   */
  private final THashMap<TabularDataHandler.Column, Params> myItems = new THashMap<>();
  private final DatabaseTableLongInfo myDatabaseTable;

  public static class Params {
    public boolean enabled = true;
    public int order = 0;
    public String filter = "";
  }

  public FiltersAndOrderingDialog(JComponent component, DatabaseTableLongInfo databaseTable, TabularDataHandler.Column[] infos) {
    super(component, false);
    myDatabaseTable = databaseTable;
    setTitle("Filters and Ordering...");
    for (TabularDataHandler.Column info : infos) {
      myItems.put(info, new Params());
    }
    // The model starts with no column definitions and setupControls installs them. init() runs
    // last because DialogWrapper builds the content from createCenterPanel there.
    myTable.setModelAndUpdateColumns(new ListTableModel<>(ColumnInfo.EMPTY_ARRAY, Arrays.asList(infos), 0));
    setupControls();
    init();
  }

  protected JComponent createCenterPanel() {
    return myPanel;
  }

  public JComponent getPreferredFocusedComponent() {
    return myTable;
  }

  @Override
  protected String getDimensionServiceKey() {
    // Key under which DialogWrapper remembers the dialog's size and position.
    return "com.intellij.persistence.run.ColumnFilterDialog";
  }

  @Override
  protected Action[] createActions() {
    return new Action[] {getClearAction(), getOKAction(), getCancelAction(), getHelpAction()};
  }

  private Action getClearAction() {
    return new DialogWrapperAction("&Clear") {
      @Override
      protected void doAction(ActionEvent e) {
        // Resets every column to included and unordered, and sets its filter to null rather than
        // the empty default.
        for (Params params : myItems.values()) {
          params.order = 0;
          params.enabled = true;
          params.filter = null;
        }
        // Calls DialogWrapper's OK handling directly and skips this class's doOKAction, so the
        // dialog closes with the cleared values without first stopping a cell edit.
        FiltersAndOrderingDialog.super.doOKAction();
      }
    };
  }

  @Override
  protected String getHelpId() {
    return "reference.table.editor.filtering";
  }

  protected void doOKAction() {
    // Stops any cell being edited so its value is written into myItems before the dialog closes;
    // otherwise the last typed filter or picked order would not be stored.
    TableUtil.stopEditing(myTable);
    super.doOKAction();
  }

  private void setupControls() {
    myPanel.add(ScrollPaneFactory.createScrollPane(myTable), BorderLayout.CENTER);
    // Row height grows by a fifth, truncated; for example 16 pixels becomes 19.
    myTable.setRowHeight((int)(myTable.getRowHeight()*1.2));
    myTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    myTable.getListTableModel().setColumnInfos(new ColumnInfo[]{
        new ColumnInfo<TabularDataHandler.Column, Boolean>(" ") {
          public Class getColumnClass() {
            return Boolean.class;
          }

          @Override
          public Boolean valueOf(TabularDataHandler.Column o) {
            return myItems.get(o).enabled;
          }

          @Override
          public void setValue(TabularDataHandler.Column o, Boolean value) {
            myItems.get(o).enabled = value;
          }

          @Override
          public boolean isCellEditable(TabularDataHandler.Column o) {
            return true;
          }

          @Override
          public int getWidth(JTable table) {
            // Just wide enough for a checkbox, plus one pixel.
            return new JCheckBox().getPreferredSize().width + 1;
          }

          @Override
          public TableCellRenderer getRenderer(TabularDataHandler.Column o) {
            return new BooleanTableCellRenderer() {
              @Override
              public Component getTableCellRendererComponent(JTable table,
                                                             Object value,
                                                             boolean isSelected,
                                                             boolean hasFocus,
                                                             int row,
                                                             int column) {
                JComponent component = (JComponent)super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // The tooltip follows the cell's value, so an included column reads Include and an
                // excluded one Exclude.
                component.setToolTipText(Boolean.TRUE.equals(value) ? "Include" : "Exclude");
                return component;
              }
            };
          }

          @Override
          public TableCellEditor getEditor(TabularDataHandler.Column item) {
            return new BooleanTableCellEditor();
          }
        },
        new ColumnInfo<TabularDataHandler.Column, String>("Name") {
          public Class getColumnClass() {
            return String.class;
          }

          @Override
          public String valueOf(TabularDataHandler.Column o) {
            return o.name;
          }

          @Override
          public TableCellRenderer getRenderer(final TabularDataHandler.Column o) {
            return new DefaultTableCellRenderer() {
              @Override
              public Component getTableCellRendererComponent(JTable table,
                                                             Object value,
                                                             boolean isSelected,
                                                             boolean hasFocus,
                                                             int row,
                                                             int column) {
                Component result = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
                // Shows the icon of the matching table metadata column, or no icon when the name
                // matches none.
                setIcon(getColumnIcon(o));
                return result;
              }
            };
          }
        },
        new ColumnInfo<TabularDataHandler.Column, Integer>("Order") {
          public Class getColumnClass() {
            return String.class;
          }

          @Override
          public Integer valueOf(TabularDataHandler.Column o) {
            return myItems.get(o).order;
          }

          // Example with four columns, where A is 1, B is 2 and C is unordered. Setting C to 1
          // counts C's old position as 4, the map size; next is 1, the range is 1..4 and delta is
          // +1, so A becomes 2 and B becomes 3. Setting A from 1 back to 0 gives prev 1, next 4
          // and delta -1, which moves B from 2 to 1.
          @Override
          public void setValue(TabularDataHandler.Column o, Integer value) {
            // renumber the other ordered columns so positions stay contiguous; sign keeps the direction
            Params target = myItems.get(o);
            int prev = target.order == 0 ? myItems.size() : target.order;
            target.order = value;
            int next = target.order == 0 ? myItems.size() : target.order;
            // Only a change of magnitude needs renumbering. Flipping the direction at the same
            // position, such as 2 to -2, returns here.
            if (Math.abs(prev) == Math.abs(target.order)) return;
            int min = Math.min(Math.abs(prev), Math.abs(next));
            int max = Math.max(Math.abs(prev), Math.abs(next));
            // Moving to an earlier position pushes the columns in between one step later; moving
            // later pulls them one step earlier.
            int delta = Math.abs(prev) > Math.abs(next) ? 1 : -1;
            for (Params item : myItems.values()) {
              if (item == target) continue;
              int abs = Math.abs(item.order);
              if (abs != 0 && abs >= min && abs <= max) {
                // The magnitude changes by delta while the sign, and so the direction, is kept.
                if (item.order > 0)
                  item.order += delta;
                else
                  item.order -= delta;
              }
            }
            // Refreshes every row, since other columns' orders may have changed.
            myTable.getListTableModel().fireTableDataChanged();
          }

          @Override
          public boolean isCellEditable(TabularDataHandler.Column o) {
            return true;
          }

          @Override
          public ComboBoxTableRenderer getRenderer(TabularDataHandler.Column o) {
            // The renderer's combo holds only the current value, because it only draws it.
            return getComboBox(new Integer[]{myItems.get(o).order});
          }

          @Override
          public TableCellEditor getEditor(TabularDataHandler.Column o) {
            // Offers every position already in use, plus one more when this column is unordered so
            // it can take the next free slot. With two ordered columns and this one unordered,
            // count is 3 and the choices are 0, -1, 1, -2, 2, -3, 3.
            int count = myItems.get(o).order == 0 ? 1 : 0;
            for (Params item : myItems.values()) {
              if (item.order != 0) count++;
            }
            Integer[] orders = new Integer[2*count + 1];
            orders[0] = 0;
            for (int i = 1, len = count; i <= len; i++) {
              orders[2*i-1] = -i;
              orders[2*i] = i;
            }
            return getComboBox(orders);
          }

          @Override
          public int getWidth(JTable table) {
            ComboBoxTableRenderer panel = new ComboBoxTableRenderer(ArrayUtil.EMPTY_OBJECT_ARRAY);
            // Sized for the widest label, the item count followed by desc; twelve columns give "12
            // desc".
            panel.setText(myTable.getListTableModel().getItems().size()+ " desc");
            return panel.getPreferredSize().width;
          }
        },
        new ColumnInfo<TabularDataHandler.Column, String>("Filter") {
          public Class getColumnClass() {
            return String.class;
          }

          @Override
          public String valueOf(TabularDataHandler.Column o) {
            return myItems.get(o).filter;
          }

          @Override
          public void setValue(TabularDataHandler.Column o, String value) {
            myItems.get(o).filter = value;
          }

          @Override
          public boolean isCellEditable(TabularDataHandler.Column o) {
            return true;
          }
        }});
    // Space toggles the included flag of the selected row. update disables the action while a cell
    // is being edited or nothing is selected, and actionPerformed checks both conditions again.
    new AnAction("Toggle") {
      public void update(AnActionEvent e) {
        e.getPresentation().setEnabled(!myTable.isEditing() && myTable.getSelectedObject() != null);
      }

      public void actionPerformed(AnActionEvent e) {
        if (myTable.isEditing()) return;
        TabularDataHandler.Column selection = myTable.getSelectedObject();
        if (selection == null) return;
        Params item = myItems.get(selection);
        item.enabled = !item.enabled;
        myTable.getListTableModel().fireTableDataChanged();
        // fireTableDataChanged makes the JTable drop its selection, so the toggled row is selected
        // again.
        myTable.setSelection(Collections.singleton(selection));
      }
    }.registerCustomShortcutSet(new CustomShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_SPACE, 0)), myTable);

    myTable.updateColumnSizes();
    // Selects the first row, so the column array passed to the constructor must not be empty;
    // otherwise get(0) throws.
    myTable.setSelection(Collections.singleton(myTable.getListTableModel().getItems().get(0)));
  }

  @Nullable
  private Icon getColumnIcon(TabularDataHandler.Column o) {
    // Matches by name against the columns of myDatabaseTable; a null match gives no icon.
    final DatabaseColumnInfo field = DbUtil.findByName(o.name, myDatabaseTable.getColumns());
    return field == null ? null : DbColumnElementImpl.getIcon(field);
  }

  private static ComboBoxTableRenderer<Integer> getComboBox(final Integer[] orders) {
    return new ComboBoxTableRenderer<Integer>(orders) {
      @Override
      protected String getTextFor(@NotNull Integer value) {
        int val = value.intValue();
        // Zero shows a dash; any other value shows its magnitude and direction, so -2 shows "2
        // asc" and 3 shows "3 desc".
        return  val == 0 ? " - " : String.valueOf(Math.abs(val)) + (val < 0 ? " asc" : " desc");
      }

      @Override
      public boolean isCellEditable(EventObject event) {
        // Any event starts editing, so a single click opens the combo.
        return true;
      }
    };
  }

  public void setColumnParams(Map<TabularDataHandler.Column, Params> paramsMap) {
    // Replaces the constructor's default Params for matching columns. The given objects are stored
    // as they are, so later edits in the dialog change the caller's Params.
    myItems.putAll(paramsMap);
  }

  public THashMap<TabularDataHandler.Column, Params> getColumnParams() {
    // Returns the live map, not a copy, so after the dialog closes its values hold the user's
    // edits.
    return myItems;
  }
}
