package com.intellij.javaee.module.view.dataSource;

import com.intellij.javaee.dataSource.DatabaseSchema;
import com.intellij.javaee.dataSource.DatabaseSchemaLoader;
import com.intellij.javaee.dataSource.LoaderContext;
import com.intellij.openapi.application.ApplicationManager;
import com.intellij.openapi.application.ModalityState;
import com.intellij.openapi.util.Comparing;
import com.intellij.openapi.util.Ref;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.ui.BooleanTableCellEditor;
import com.intellij.ui.BooleanTableCellRenderer;
import com.intellij.ui.FieldPanel;
import com.intellij.ui.TableSpeedSearch;
import com.intellij.ui.components.JBScrollPane;
import com.intellij.ui.table.TableView;
import com.intellij.uiDesigner.core.GridConstraints;
import com.intellij.uiDesigner.core.GridLayoutManager;
import com.intellij.util.ArrayUtil;
import com.intellij.util.containers.OrderedSet;
import com.intellij.util.text.CaseInsensitiveStringHashingStrategy;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;
import com.intellij.util.ui.update.UiNotifyConnector;

import gnu.trove.THashSet;

import java.awt.Dimension;
import java.awt.Insets;
import java.sql.Connection;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JScrollPane;
import javax.swing.ListSelectionModel;
import javax.swing.table.TableCellEditor;
import javax.swing.table.TableCellRenderer;

import org.jetbrains.annotations.NonNls;

public class DataSourceSchemasAndTablesPanel {
  @NonNls private static final String NULL_SCHEMA = "*";

  private final DataSourcePropertiesDialog myDialog;

  private FieldPanel myTablePattern;
  private JPanel myPanel;
  private TableView<String> mySchemasTable;
  private String mySavedUrl;

  private Set<String> mySelectedSchemas = new THashSet<String>(CaseInsensitiveStringHashingStrategy.INSTANCE);
  private Set<String> myDefaultSchemas = new THashSet<String>(CaseInsensitiveStringHashingStrategy.INSTANCE);
  private OrderedSet<String> myAllSchemas = new OrderedSet<String>(CaseInsensitiveStringHashingStrategy.INSTANCE);

  public DataSourceSchemasAndTablesPanel(DataSourcePropertiesDialog dialog) {
    myDialog = dialog;
    $$$setupUI$$$();
    myTablePattern.setLabelText(DatabaseMessages.message("label.text.edit.datasources.table.pattern"));
    myTablePattern.setText(myDialog.getTempDataSource().getTablePattern());
    myTablePattern.createComponent();

    new UiNotifyConnector(myPanel, new RefreshSchemasActivatable(this));
    String schemaName = myDialog.getTempDataSource().getSchemaName();
    if (schemaName != null) {
      mySelectedSchemas.addAll(Arrays.asList(schemaName.split("[\\s,]+")));
    }
    String defaultSchemas = myDialog.getTempDataSource().getDefaultSchemas();
    if (defaultSchemas != null) {
      myDefaultSchemas.addAll(Arrays.asList(defaultSchemas.split("[\\s,]+")));
    }
    setupTableModel();
  }

  private void setupTableModel() {
    new TableSpeedSearch(mySchemasTable);
    mySchemasTable.setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    mySchemasTable.setCellSelectionEnabled(true);
    mySchemasTable.setModelAndUpdateColumns(new ListTableModel(
      new ColumnInfo<String, String>("Schemas"){
        @Override
        public String valueOf(String s) {
          return s;
        }
      },
      new MyColumnInfo("Scan for Tables", myAllSchemas, mySelectedSchemas),
      new MyColumnInfo("Make Default", mySelectedSchemas, myDefaultSchemas)
    ));
  }

  final void refreshSchemas() {
    myDialog.saveData(myDialog.getTempDataSource());
    boolean emptyProps = StringUtil.isEmptyOrSpaces(myDialog.getTempDataSource().getDriverClass()) ||
                         StringUtil.isEmptyOrSpaces(myDialog.getTempDataSource().getUrl());

    if (emptyProps) {
      mySchemasTable.getListTableModel().setItems(Collections.<String>emptyList());
      mySavedUrl = null;
    }
    mySchemasTable.getEmptyText().setText(emptyProps ? "No Schemas" : "Loading Schemas...");
    if (emptyProps) {
      return;
    }
    final String savedUrl = myDialog.getTempDataSource().getDriverClass() + "#" + myDialog.getTempDataSource().getUrl();
    if (Comparing.equal(mySavedUrl, savedUrl)) {
      return;
    }
    mySavedUrl = savedUrl;

    final ModalityState state = ModalityState.current();
    ApplicationManager.getApplication().executeOnPooledThread(new Runnable() {
      public void run() {
        final ArrayList<String> rows = new ArrayList<String>();
        final Ref<Exception> exRef = Ref.create(null);
        Connection connection = null;
        final LocalDataSource dataSource = myDialog.getTempDataSource();
        try {
          connection = dataSource.getConnection(myDialog.getProject());
          if (connection == null) return;
          Set<String> set = new THashSet<String>(CaseInsensitiveStringHashingStrategy.INSTANCE);
          for (DatabaseSchema pair : DatabaseSchemaLoader.getSchemasToLoad(connection,
                                                                           connection.getMetaData(),
                                                                           null,
                                                                           LoaderContext.loadAll(dataSource))) {
            set.add(DatabaseSchemaLoader.getPattern(pair.getCatalog(), null));
            set.add(DatabaseSchemaLoader.getPattern(pair.getCatalog(), pair.getName()));
          }
          rows.addAll(set);
          rows.add(NULL_SCHEMA);
          Collections.sort(rows);
        }
        catch (Exception e) {
          exRef.set(e);
          return;
        }
        finally {
          ApplicationManager.getApplication().invokeLater(new Runnable() {
            public void run() {
              final String actualUrl = dataSource.getDriverClass() + "#" + dataSource.getUrl();
              if (!Comparing.equal(mySavedUrl, actualUrl)) {
                return;
              }

              mySchemasTable.getEmptyText().setText(exRef.isNull()
                                                    ? "No Schemas Found"
                                                    : "Error Loading Schemas from the Database");
              myAllSchemas.clear();
              myAllSchemas.addAll(rows);
              mySchemasTable.getListTableModel().setItems(myAllSchemas);

              addNecessaryOnes(mySelectedSchemas, 1);
              addNecessaryOnes(myDefaultSchemas, 2);

              if (!exRef.isNull()) {
                myDialog.showErrorNotification(exRef.get(), myPanel);
              }
            }
          }, state);
          dataSource.releaseConnection(myDialog.getProject(), connection);
        }
      }
    });
  }

  private void addNecessaryOnes(Set<String> schemas, int col) {
    List<String> rows = mySchemasTable.getListTableModel().getItems();
    for (String schema : ArrayUtil.toStringArray(schemas)) {
      int row = rows.indexOf(schema);
      if (row >= 0) {
        mySchemasTable.getModel().setValueAt(true, row, col);
      }
    }
  }

  public JPanel getComponent() {
    return myPanel;
  }

  public void saveData(LocalDataSource dataSource) {
    dataSource.setSchemaName(StringUtil.join(removeUnnesessaryOnes(mySelectedSchemas, true), " "));
    dataSource.setDefaultSchemas(StringUtil.join(removeUnnesessaryOnes(myDefaultSchemas, false), " "));
    dataSource.setTablePattern(myTablePattern.getText());
  }

  private ArrayList<String> removeUnnesessaryOnes(Set<String> items, boolean addAllowed) {
    ArrayList<String> strings = new ArrayList<String>(items);
    if (!addAllowed) {
      strings.remove(NULL_SCHEMA);
    }
    if (!myAllSchemas.isEmpty()) {
      strings.retainAll(myAllSchemas);
    }    
    Collections.sort(strings);
    for (int i = 1, len = strings.size(); i < len; i++) {
      if (isPresent(strings.subList(0, i), strings.get(i))) {
        strings.remove(i);
        len--;
        i--;
      }
    }
    return strings;
  }

  private static boolean isPresent(Collection<String> alreadySelected, String catalogSchema) {
    if (alreadySelected.contains(catalogSchema) || alreadySelected.contains(NULL_SCHEMA)) {
      return true;
    }
    for (String s : alreadySelected) {
      final String toCheck = s.endsWith(".*") ? s.substring(0, s.length() - 1) : null;
      if (toCheck != null && StringUtil.startsWithIgnoreCase(catalogSchema, toCheck)) {
        return true;
      }
    }
    return false;
  }

  private void createUIComponents() {
    mySchemasTable = new TableView<String>();
  }

  /**
   * Method generated by IntelliJ IDEA GUI Designer
   * >>> IMPORTANT!! <<<
   * DO NOT edit this method OR call it in your code!
   *
   * @noinspection ALL
   */
  private void $$$setupUI$$$() {
    createUIComponents();
    myPanel = new JPanel();
    myPanel.setLayout(new GridLayoutManager(3, 1, new Insets(5, 5, 5, 5), -1, -1, false, false));
    myTablePattern = new FieldPanel();
    myPanel.add(myTablePattern, new GridConstraints(2, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                    GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                    GridConstraints.SIZEPOLICY_FIXED,
                                                    null, new Dimension(250, -1), null));
    final JScrollPane scrollPane1 = new JBScrollPane();
    myPanel.add(scrollPane1, new GridConstraints(1, 0, 1, 1, GridConstraints.ANCHOR_CENTER, GridConstraints.FILL_BOTH,
                                                 GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                 GridConstraints.SIZEPOLICY_CAN_SHRINK | GridConstraints.SIZEPOLICY_CAN_GROW,
                                                 null, null, null));
    scrollPane1.setViewportView(mySchemasTable);
    final JLabel label1 = new JLabel();
    label1.setText("Choose Schemas to scan for tables and assign any of them as default:");
    myPanel.add(label1, new GridConstraints(0, 0, 1, 1, GridConstraints.ANCHOR_WEST, GridConstraints.FILL_NONE,
                                            GridConstraints.SIZEPOLICY_FIXED, GridConstraints.SIZEPOLICY_FIXED, null, null, null));
  }

  /** @noinspection ALL */
  public JComponent $$$getRootComponent$$$() { return myPanel; }

  private class MyColumnInfo extends ColumnInfo<String, Boolean> {
    private final Set<String> myAllowedSchemas;
    private final Set<String> mySelectedSchemas;
    private BooleanTableCellRenderer myRenderer = new BooleanTableCellRenderer();
    private BooleanTableCellEditor myEditor = new BooleanTableCellEditor();

    public MyColumnInfo(String name, Set<String> allowedSchemas, Set<String> selectedSchemas) {
      super(name);
      myAllowedSchemas = allowedSchemas;
      mySelectedSchemas = selectedSchemas;
    }

    @Override
    public Boolean valueOf(String s) {
      return isCellEditable(s) && isPresent(mySelectedSchemas, s);
    }

    @Override
    public boolean isCellEditable(String s) {
      return myAllowedSchemas.contains(s) || NULL_SCHEMA.equals(s);
    }

    @Override
    public void setValue(String s, Boolean value) {
      String toCheck = s.endsWith(".*") || NULL_SCHEMA.equals(s) ? s.substring(0, s.length() - 1) : null;
      if (Boolean.TRUE.equals(value)) {
        mySelectedSchemas.remove(s);
        mySelectedSchemas.add(s);
        if (toCheck != null) {
          for (String schema : new ArrayList<String>(myAllowedSchemas)) {
            if (StringUtil.startsWithIgnoreCase(schema, toCheck)) {
              mySelectedSchemas.remove(schema);
              mySelectedSchemas.add(schema);
            }  
          }
        }
      }
      else {
        mySelectedSchemas.remove(s);
        mySelectedSchemas.remove(NULL_SCHEMA);
        for (String schema : new ArrayList<String>(myAllowedSchemas)) {
          if ((toCheck != null && StringUtil.startsWithIgnoreCase(schema, toCheck))
              || (schema.endsWith(".*") && StringUtil.startsWithIgnoreCase(s, schema.substring(0, schema.length() - 1)))) {
            mySelectedSchemas.remove(schema);
          }           
        }
      }
      mySchemasTable.revalidate();
      mySchemasTable.repaint();
    }

    @Override
    public TableCellRenderer getRenderer(String s) {
      return myRenderer;
    }

    @Override
    public TableCellEditor getEditor(String o) {
      return myEditor;
    }
  }
}
