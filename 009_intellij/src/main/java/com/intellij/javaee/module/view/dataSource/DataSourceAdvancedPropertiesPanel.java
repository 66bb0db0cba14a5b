/*
 * Builds the data source dialog's editor for advanced connection properties: a sortable table of
 * JDBC driver properties, with a description area below it. Each time the table is shown, it saves
 * the dialog into the temporary data source. It then asks that source's driver for its properties
 * on a pooled thread and merges the result with rows the user typed. Edits are kept in two places
 * that the renderer, the column editors and saveData all read. One is a map of values that differ
 * from a row's own value; the other is the list of user-defined rows, which keeps one blank row
 * for new entries.
 */
package com.intellij.javaee.module.view.dataSource;

import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.ui.IdeBorderFactory;
import com.intellij.ui.SpeedSearchComparator;
import com.intellij.ui.TableSpeedSearch;
import com.intellij.ui.TableUtil;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.table.TableView;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ComboBoxCellEditor;
import com.intellij.util.ui.ListTableModel;
import com.intellij.util.ui.PlatformColors;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.update.Activatable;
import com.intellij.util.ui.update.UiNotifyConnector;

import gnu.trove.THashMap;
import gnu.trove.THashSet;

import java.awt.Component;
import java.awt.Font;
import java.awt.Insets;
import java.awt.Rectangle;
import java.sql.Driver;
import java.sql.DriverPropertyInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import java.util.Properties;

import javax.swing.JComponent;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextArea;
import javax.swing.border.TitledBorder;
import javax.swing.event.ListSelectionEvent;
import javax.swing.event.ListSelectionListener;
import javax.swing.table.DefaultTableCellRenderer;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

public class DataSourceAdvancedPropertiesPanel {
  /**
   * Marker description for rows the user adds. Rows are tested against it with ==, so only a
   * description holding this very string object makes a row user-defined: editable in the Name
   * column, blue, and sorted last.
   */
  private final static String USER_DEFINED_DESCRIPTION = "user defined";

  private JPanel myPanel;
  private TableView<DriverPropertyInfo> myAdvancedPropertiesTable;
  private final DataSourcePropertiesDialog myDialog;
  /**
   * Maps a property name to the value the user set when it differs from the row's value, and also
   * holds saved properties loaded at construction. The Value column, the renderer's bold font and
   * saveData all read it.
   */
  private final Map<String, String> myAdvancedValuesMap = new THashMap<String, String>();
  /**
   * Rows created by addUserDefinedProperty, in the order added, including the blank entry row kept
   * by ensureNewPropertyPresent. They are shown even when no driver list has loaded.
   */
  private final List<DriverPropertyInfo> myUserProperties = new ArrayList<DriverPropertyInfo>();
  private JTextArea myPropertyDescriptionArea;
  /**
   * Driver class whose properties were last requested, or null when the driver class was empty.
   * Reloading is skipped while it matches, and a late UI callback drops its results once it no
   * longer matches.
   */
  private String myPropertiesDriverName;

  public DataSourceAdvancedPropertiesPanel(DataSourcePropertiesDialog dialog) {
    // Must run first: it creates the table, panel and description area that every later step uses.
    // The table model is seeded with a copy of myUserProperties, which is still empty at that
    // point.
    $$$setupUI$$$();
    myDialog = dialog;
    // Reloads the property list each time the table is shown.
    new UiNotifyConnector(myAdvancedPropertiesTable, new Activatable() {
      public void showNotify() {
        refreshAdvancedProperties();
      }

      public void hideNotify() {
      }
    });
    myAdvancedPropertiesTable.getSelectionModel().addListSelectionListener(new ListSelectionListener() {
      public void valueChanged(ListSelectionEvent e) {
        // Adjusting events are skipped, so the text updates once per settled selection.
        if (e.getValueIsAdjusting()) return;
        final int index = myAdvancedPropertiesTable.getSelectionModel().getLeadSelectionIndex();
        if (index < 0) {
          myPropertyDescriptionArea.setText("");
        }
        else {
          // The lead index is a view row; it is converted because sorting can reorder rows
          // relative to the model list.
          final int modelIndex = myAdvancedPropertiesTable.convertRowIndexToModel(index);
          DriverPropertyInfo info = myAdvancedPropertiesTable.getListTableModel().getItems().get(modelIndex);
          myPropertyDescriptionArea.setText(info.description);
        }
        // Resetting the caret shows the start of a long description rather than wherever the caret
        // was left.
        myPropertyDescriptionArea.setCaretPosition(0);
      }
    });
    myPropertyDescriptionArea.setBackground(myPanel.getBackground());

    // Saved properties come back as user rows with changed=true. Their values therefore also enter
    // myAdvancedValuesMap, and saveData writes them back even when a loaded driver lists the same
    // name.
    Map<String, String> driverProperties = myDialog.getTempDataSource().getDriverProperties();
    for (String propertyName : driverProperties.keySet()) {
      addUserDefinedProperty(propertyName, driverProperties.get(propertyName), true);
    }
    ensureNewPropertyPresent();
  }

  /**
   * Creates a row marked with USER_DEFINED_DESCRIPTION and appends it to myUserProperties. When
   * changed is true, its value is also recorded as an override; the blank entry row passes false
   * so it stays out of the map.
   */
  private DriverPropertyInfo addUserDefinedProperty(String propertyName, String value, boolean changed) {
    final DriverPropertyInfo property = new DriverPropertyInfo(propertyName, value);
    property.description = USER_DEFINED_DESCRIPTION; // intern
    myUserProperties.add(property);
    if (changed) {
      myAdvancedValuesMap.put(property.name, property.value);
    }
    return property;
  }


  public JPanel getComponent() {
    return myPanel;
  }

  private void refreshAdvancedProperties() {
    // Writes the dialog's current fields into the temporary data source first, so the driver class
    // and URL read below reflect unsaved edits.
    myDialog.saveData(myDialog.getTempDataSource());
    final boolean emptyDriver = StringUtil.isEmptyOrSpaces(myDialog.getTempDataSource().getDriverClass());
    myAdvancedPropertiesTable.getEmptyText().setText(emptyDriver ? "No Properties" : "Loading Properties...");
    if (emptyDriver) {
      // With no driver, only user rows are listed. The list is copied so the model and
      // myUserProperties change independently, and the cached name is cleared so a later driver
      // always triggers a load.
      myAdvancedPropertiesTable.getListTableModel().setItems(new ArrayList<DriverPropertyInfo>(myUserProperties));
      myPropertiesDriverName = null;
    }
    if (emptyDriver) return;
    // Same driver as the last request: the rows already shown stay, and the driver is not queried
    // again.
    if (Comparing.equal(myPropertiesDriverName, myDialog.getTempDataSource().getDriverClass())) return;
    myPropertiesDriverName = myDialog.getTempDataSource().getDriverClass();
    // Captured on the calling thread so the later invokeLater can run while the current modal
    // dialog is open.
    final ModalityState state = ModalityState.current();
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      public void run() {
        final ArrayList<DriverPropertyInfo> rows = new ArrayList<DriverPropertyInfo>();
        final Ref<Exception> exRef = Ref.create(null);
        try {
          Driver driver = myDialog.getTempDataSource().getDriver(myDialog.getProject());
          // The driver is queried with the current URL and empty Properties. Entries named user,
          // password, host or port are dropped, compared ignoring case, so e.g. "USER" is left out
          // too.
          DriverPropertyInfo[] propertyInfo = driver.getPropertyInfo(myDialog.getTempDataSource().getUrl(), new Properties());
          for (DriverPropertyInfo info : propertyInfo) {
            if ("user".equalsIgnoreCase(info.name) || "password".equalsIgnoreCase(info.name) ||
                "host".equalsIgnoreCase(info.name) || "port".equalsIgnoreCase(info.name)) {
              continue;
            }
            rows.add(info);
          }
        }
        catch (Exception e) {
          exRef.set(e);
          // The return still passes through finally, so the UI update is scheduled and the driver
          // released on failure as well as success.
          return;
        }
        finally {
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            public void run() {
              // Runs on the UI thread. If the driver class changed during loading, these rows
              // belong to an older request and are discarded.
              if (!Comparing.equal(myPropertiesDriverName, myDialog.getTempDataSource().getDriverClass())) return;
              myAdvancedPropertiesTable.getEmptyText().setText(
                exRef.isNull() ? "No Properties Found" : "Error Requesting Properties from the Database Driver");
              // User rows are appended only when the driver list lacks their name. A saved value
              // for a driver-known property then shows in the driver's row through the override
              // map, not as a duplicate row.
              THashSet<String> loadedNames = new THashSet<String>();
              for (DriverPropertyInfo row : rows) {
                loadedNames.add(row.name);
              }
              for (DriverPropertyInfo property : myUserProperties) {
                if (loadedNames.contains(property.name)) {
                  continue;
                }
                rows.add(property);
              }
              myAdvancedPropertiesTable.getListTableModel().setItems(rows);
              if (!exRef.isNull()) {
                myDialog.showErrorNotification(exRef.get(), myPanel);
              }
            }
          }, state);
          // Released on the pooled thread right after scheduling, independent of when the UI
          // callback runs.
          myDialog.getTempDataSource().releaseDriver(myDialog.getProject());
        }
      }
    });
  }

  /**
   * Called from $$$setupUI$$$ before the layout is built. Sets up speed search, sorting, rendering
   * and the two columns.
   */
  private void createUIComponents() {
    myAdvancedPropertiesTable = new TableView<DriverPropertyInfo>();
    new TableSpeedSearch(myAdvancedPropertiesTable).setComparator(new SpeedSearchComparator(false));
    final Comparator<DriverPropertyInfo> comparator = new Comparator<DriverPropertyInfo>() {
      public int compare(DriverPropertyInfo o1, DriverPropertyInfo o2) {
        // Order: driver rows before user rows, then named rows before blank ones, then by name
        // ignoring case. For example, driver "ssl", user "Alpha" and the blank row sort as ssl,
        // Alpha, blank.
        if (o1.description == USER_DEFINED_DESCRIPTION && o2.description != USER_DEFINED_DESCRIPTION) {
          return 1;
        }
        if (o2.description == USER_DEFINED_DESCRIPTION && o1.description != USER_DEFINED_DESCRIPTION) {
          return -1;
        }
        if (StringUtil.isEmpty(o1.name) && !StringUtil.isEmpty(o2.name)) {
          return 1;
        }
        if (StringUtil.isEmpty(o2.name) && !StringUtil.isEmpty(o1.name)) {
          return -1;
        }
        return Comparing.compare(o1.name.toLowerCase(), o2.name.toLowerCase());
      }
    };
    final TableCellRenderer renderer = new DefaultTableCellRenderer() {
      public Component getTableCellRendererComponent(final JTable table, final Object value, final boolean isSelected, final boolean hasFocus,
                                                     final int row, final int column) {
        Component result = super.getTableCellRendererComponent(table, value, isSelected, hasFocus, row, column);
        DriverPropertyInfo property = myAdvancedPropertiesTable.getListTableModel().getItems().get(
          myAdvancedPropertiesTable.convertRowIndexToModel(row));
        final String propertyValue = myAdvancedValuesMap.get(property.name);
        // Bold marks an override that differs from the row's own value, e.g. a driver default
        // "false" changed to "true". Saved user rows loaded at construction hold equal values, so
        // they render plain.
        result.setFont(result.getFont().deriveFont(propertyValue != null && !propertyValue.equals(property.value) ? Font.BOLD : Font.PLAIN));
        // The fully blank entry row shows placeholder text in each column instead of empty cells.
        if (StringUtil.isEmpty(property.name) && StringUtil.isEmpty(property.value)) {
          setText(column == 0 ? "<user defined>" : "<value>");
        }
        // When a row is selected, colours are left to the selection highlight. Otherwise nameless
        // rows are grey, user rows blue, and the rest use the label colour.
        if (!isSelected) {
          if (StringUtil.isEmpty(property.name)) {
            result.setForeground(UIUtil.getInactiveTextColor());
          }
          else if (property.description == USER_DEFINED_DESCRIPTION) {
            result.setForeground(PlatformColors.BLUE);
          }
          else {
            result.setForeground(UIUtil.getLabelForeground());
          }
        }
        return result;
      }
    };
    myAdvancedPropertiesTable.setModelAndUpdateColumns(new ListTableModel(new ColumnInfo[]{
      new ColumnInfo<DriverPropertyInfo, String>("Name") {
        public String valueOf(final DriverPropertyInfo o) {
          // Required properties get " *" appended for display only; the stored name is unchanged.
          return o.required ? o.name + " *" : o.name;
        }

        @Override
        public TableCellRenderer getRenderer(final DriverPropertyInfo driverPropertyInfo) {
          return renderer;
        }

        public Comparator<DriverPropertyInfo> getComparator() {
          return comparator;
        }

        @Override
        public boolean isCellEditable(final DriverPropertyInfo driverPropertyInfo) {
          return driverPropertyInfo.description == USER_DEFINED_DESCRIPTION;
        }

        @Override
        public void setValue(final DriverPropertyInfo driverPropertyInfo, final String value) {
          // Renaming moves any override off the old name. If the name is cleared, the override
          // value stays on the row itself, so the row is not treated as blank and removed.
          final String prevName = driverPropertyInfo.name;
          driverPropertyInfo.name = value;
          final String propValue = myAdvancedValuesMap.remove(prevName);
          if (StringUtil.isEmpty(value) && propValue != null) {
            driverPropertyInfo.value = propValue;
          }
          // While the row lacks a name or value, editing moves to its Value cell after the current
          // edit ends. The index is looked up again then, because ensureNewPropertyPresent below
          // may remove or add rows first.
          if (StringUtil.isEmpty(driverPropertyInfo.value) || StringUtil.isEmpty(value)) {
            ApplicationManager.getApplication().invokeLater(new Runnable() {
              public void run() {
                int index = myAdvancedPropertiesTable.getListTableModel().getItems().indexOf(driverPropertyInfo);
                if (index < 0) return;
                final int row = myAdvancedPropertiesTable.convertRowIndexToView(index);
                TableUtil.editCellAt(myAdvancedPropertiesTable, row, 1);
              }
            });
          }
          ensureNewPropertyPresent();
        }
      },
      new ColumnInfo<DriverPropertyInfo, String>("Value") {
        public String valueOf(DriverPropertyInfo o) {
          final String value = myAdvancedValuesMap.get(o.name);
          return value == null ? o.value : value;
        }

        @Override
        public boolean isCellEditable(final DriverPropertyInfo driverPropertyInfo) {
          return true;
        }

        @Override
        public void setValue(final DriverPropertyInfo driverPropertyInfo, final String value) {
          // A user row without an override stores the value on itself. Any other row records an
          // override only if the value differs from the row's value, with null and empty treated
          // alike; e.g. setting a driver default "true" back to "true" removes the override.
          if (driverPropertyInfo.description == USER_DEFINED_DESCRIPTION && !myAdvancedValuesMap.containsKey(driverPropertyInfo.name)) {
            driverPropertyInfo.value = value;
          }
          else if (!Comparing.equal(StringUtil.nullize(driverPropertyInfo.value), StringUtil.nullize(value))) {
            myAdvancedValuesMap.put(driverPropertyInfo.name, value);
          }
          else {
            myAdvancedValuesMap.remove(driverPropertyInfo.name);
          }
          ensureNewPropertyPresent();
        }

        @Override
        public TableCellRenderer getRenderer(DriverPropertyInfo driverPropertyInfo) {
          return renderer;
        }

        @Override
        public TableCellEditor getEditor(final DriverPropertyInfo o) {
          // Properties with choices get a non-editable combo box limited to those choices;
          // otherwise null is returned.
          if (o.choices != null && o.choices.length != 0) {
            return new ComboBoxCellEditor() {
              @Override
              protected boolean isComboboxEditable() {
                return false;
              }

              @Override
              protected List<String> getComboBoxItems() {
                return Arrays.asList(o.choices);
              }
            };
          }
          return null;
        }
      }
    }, new ArrayList<DriverPropertyInfo>(myUserProperties), -1));
  }

  /**
   * Keeps exactly one blank user row. With several blank rows, all but the last are removed from
   * myUserProperties and the model; with none, a new one is appended and scrolled into view.
   */
  private void ensureNewPropertyPresent() {
    ArrayList<DriverPropertyInfo> emptyProperties = new ArrayList<DriverPropertyInfo>();
    for (final DriverPropertyInfo property : myUserProperties) {
      if (StringUtil.isEmpty(property.name) && StringUtil.isEmpty(property.value)) {
        emptyProperties.add(property);
      }
    }
    final List<DriverPropertyInfo> toRemove = emptyProperties.isEmpty() ? emptyProperties :
                                              emptyProperties.subList(0, emptyProperties.size() - 1);
    myUserProperties.removeAll(toRemove);


    ListTableModel<DriverPropertyInfo> model = myAdvancedPropertiesTable.getListTableModel();
    List<DriverPropertyInfo> items = model.getItems();
    if (!toRemove.isEmpty()) {
      // Keeps the selection near its old place, clamped to the last row after removal.
      int row = Math.min(myAdvancedPropertiesTable.getSelectedRow(), model.getRowCount() - toRemove.size() - 1);
      for (DriverPropertyInfo property : toRemove) {
        model.removeRow(items.indexOf(property));
      }
      // For example, with 10 rows, the selection at row 9 and 2 blank rows removed, the selection
      // moves to row 7.
      myAdvancedPropertiesTable.getSelectionModel().setSelectionInterval(row, row);
    }

    if (emptyProperties.isEmpty()) {
      final DriverPropertyInfo property = addUserDefinedProperty("", "", false);
      model.addRow(property);
      Rectangle rect = myAdvancedPropertiesTable.getCellRect(model.getRowCount() - 1, 0, false);
      myAdvancedPropertiesTable.scrollRectToVisible(rect);
    }
  }

  /**
   * Rebuilds the data source's property map from scratch: all overrides first, then named user
   * rows that have no override and are still in the table. A user row left out of the table
   * because the driver lists its name is skipped here.
   */
  public void saveData(LocalDataSource dataSource) {
    Map<String, String> driverProperties = dataSource.getDriverProperties();
    driverProperties.clear();
    driverProperties.putAll(myAdvancedValuesMap);
    final List<DriverPropertyInfo> allProperties = myAdvancedPropertiesTable.getListTableModel().getItems();
    for (DriverPropertyInfo property : myUserProperties) {
      if (StringUtil.isEmpty(property.name) || myAdvancedValuesMap.containsKey(property.name)) {
        continue;
      }
      else if (allProperties.contains(property)) {                     // compare by identity
        driverProperties.put(property.name, property.value);
      }
    }
  }

  /**
   * Method generated by IntelliJ IDEA GUI Designer
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    // The table must exist before it is placed in the layout below.
    createUIComponents();
    myPanel = new JPanel();
    // Two-row grid: row 0 holds the titled property table, and row 1 the titled, read-only
    // description area, three rows high with word wrapping.
    myPanel.setLayout(new GridLayoutManager(2, 1, new Insets(5, 5, 5, 5), -1, -1, false, false));
    final JPanel panel1 = new JPanel();
    panel1.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel1.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithoutIndent");
    myPanel.add(panel1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                            GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                            GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    panel1.setBorder(
      IdeBorderFactory.PlainSmallWithoutIndent.createTitledBorder(null, "Description", TitledBorder.DEFAULT_JUSTIFICATION,
                                                                  TitledBorder.DEFAULT_POSITION, null, null));
    final JBScrollPane jBScrollPane1 = new JBScrollPane();
    jBScrollPane1.setOpaque(false);
    panel1.add(jBScrollPane1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                  GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                  GridConstraints.SIZEPOLICY_FIXED, null, null,
                                                  null));
    myPropertyDescriptionArea = new JTextArea();
    myPropertyDescriptionArea.setLineWrap(true);
    myPropertyDescriptionArea.setRows(3);
    myPropertyDescriptionArea.setWrapStyleWord(true);
    myPropertyDescriptionArea.setEditable(false);
    jBScrollPane1.setViewportView(myPropertyDescriptionArea);
    final JPanel panel2 = new JPanel();
    panel2.setLayout(new GridLayoutManager(1, 1, new Insets(0, 0, 0, 0), -1, -1, false, false));
    panel2.putClientProperty("BorderFactoryClass", "com.intellij.ui.IdeBorderFactory$PlainSmallWithoutIndent");
    myPanel.add(panel2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                            GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                            GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null, null));
    panel2.setBorder(
      IdeBorderFactory.PlainSmallWithoutIndent.createTitledBorder(null, "Advanced connection properties",
                                                                  TitledBorder.DEFAULT_JUSTIFICATION, TitledBorder.DEFAULT_POSITION,
                                                                  null, null));
    final JBScrollPane jBScrollPane2 = new JBScrollPane();
    panel2.add(jBScrollPane2, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                  GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                  GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW, null, null,
                                                  null));
    jBScrollPane2.setViewportView(myAdvancedPropertiesTable);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myPanel;
  }
}
