package com.intellij.persistence.database.view.ui;

import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.dataSource.DatabaseTableFieldData;
import com.intellij.javaee.dataSource.DatabaseTableKey;
import com.intellij.openapi.editor.colors.EditorColorsManager;
import com.intellij.openapi.editor.colors.EditorFontType;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.DialogWrapper;
import com.intellij.openapi.ui.ValidationInfo;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.view.DatabaseDialogsHelper;
import com.intellij.ui.EditorTextField;
import com.intellij.ui.TitledSeparator;
import com.intellij.ui.ToolbarDecorator;
import com.intellij.ui.table.TableView;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.ColumnInfo;
import com.intellij.util.ui.ListTableModel;
import com.intellij.util.ui.UIUtil;
import com.intellij.util.ui.table.JBListTable;
import com.intellij.util.ui.table.JBTableRow;
import com.intellij.util.ui.table.JBTableRowEditor;

import java.awt.BorderLayout;
import java.awt.Font;
import java.awt.Insets;
import java.sql.Types;
import java.util.ArrayList;
import java.util.List;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JLabel;
import javax.swing.JPanel;
import javax.swing.JTable;
import javax.swing.JTextField;
import javax.swing.ListSelectionModel;
import javax.swing.event.TableModelEvent;
import javax.swing.event.TableModelListener;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class AddTableDialog extends DialogWrapper {
  private final DbDataSourceElement myDataSource;
  private final DbSchemaElement mySchema;
  private JTextField myTableNameField;
  private JLabel myTableNameLabel;
  private JPanel myMainPanel;
  private SqlPreviewPanel myPreviewPanel;
  private JPanel myTablePanel;
  private JPanel myPreviewContainer;
  final Project myProject;
  final DatabaseDialect myDialect;

  private ListTableModel<DatabaseColumnPanel> myColumnModel;

  public AddTableDialog(@NotNull DbDataSourceElement dataSourceElement, @Nullable DbSchemaElement schemaElement) {
    super(dataSourceElement.getProject(), true);
    myDataSource = dataSourceElement;
    mySchema = schemaElement;
    myProject = dataSourceElement.getProject();

    myDialect = DbImplUtil.getDatabaseDialect(dataSourceElement);
    setTitle(DatabaseMessages.message("action.add.new.table.title"));
    $$$setupUI$$$();
    init();
    myTableNameLabel.setLabelFor(myTableNameField);
    final DdlBuilder builder = DatabaseDialogsHelper.createDdlBuilder(myProject);
    myTableNameField.setText(builder.identifier("table_name", myDialect).generate());
    myTableNameField.getDocument().addDocumentListener(new DatabaseDialogsHelper.DocAdapter() {
      @Override
      public void processChangeImpl() {
        updatePreview();
      }
    });

    updatePreview();
  }

  @NotNull
  @Override
  protected String getDimensionServiceKey() {
    return getClass().getName();
  }

  @Override
  public JComponent getPreferredFocusedComponent() {
    return myTableNameField;
  }

  @Override
  @Nullable
  protected JComponent createCenterPanel() {
    return myMainPanel;
  }

  @Override
  protected Action[] createActions() {
    return new Action[] {getOKAction(), getCancelAction()};
  }


  // Creates the custom components of the form; called by $$$setupUI$$$ before the layout is built.

  private void createUIComponents() {

    myColumnModel = new ListTableModel<DatabaseColumnPanel>(new ColumnInfo[0]) {
      @Override
      public void addRow() {
        final DatabaseColumnPanel item = new DatabaseColumnPanel(myProject, myDialect, myDataSource);
        addRow(item);
        item.addListener(new DatabaseDialogsHelper.DocAdapter() {
          @Override
          public void processChangeImpl() {
            updatePreview();
          }
        });

        final int size = getItems().size();
        String s = "column_" + size;
        item.getNameField().setText(s);
      }
    };

    myPreviewPanel = new SqlPreviewPanel(myProject, myDialect, createQuery(), getDimensionServiceKey());

    final TableView<DatabaseColumnPanel> table = new TableView<DatabaseColumnPanel>();
    table.setModelAndUpdateColumns(myColumnModel);
    final JBListTable jbTable = new JBListTable(table) {
      @Override
      protected JComponent getRowRenderer(JTable table, final int row, final boolean isSelected, boolean hasFocus) {
        final JPanel renderer = new JPanel(new BorderLayout());
        final DatabaseColumnPanel item = getPanel(row);
        String name = item.getColumnName();
        String type = item.getColumnType();
        String hasPkPart = item.getPrimaryKeyCheckBox().isSelected() ? " -- part of primary key" : "";
        String defaultValue = item.getColumnDefault();
        String hasDefault = defaultValue.isEmpty() ? "" : " default "+defaultValue;
        final EditorTextField editorTextField =
          new EditorTextField(" " + name + " " + type + hasDefault + hasPkPart, myProject,
                              DbImplUtil.getSqlDialect(myDialect).getAssociatedFileType()) {
            @Override
            protected boolean shouldHaveBorder() {
              return false;
            }
          };

        Font font = EditorColorsManager.getInstance().getGlobalScheme().getFont(EditorFontType.PLAIN);
        font = new Font(font.getFontName(), font.getStyle(), 12);
        editorTextField.setFont(font);
        if (hasFocus) {
          renderer.setBackground(UIUtil.getTableSelectionBackground());
          editorTextField.setAsRendererWithSelection(UIUtil.getTableSelectionBackground(), UIUtil.getTableSelectionForeground());
        }
        else {
          renderer.setBackground(UIUtil.getTableBackground());
        }

        renderer.add(editorTextField, BorderLayout.WEST);

        return renderer;
      }

      final DatabaseColumnPanel getPanel(int row) {
        return (DatabaseColumnPanel)((TableView)myInternalTable).getTableViewModel().getItems().get(row);
      }

      @Override
      protected JBTableRowEditor getRowEditor(final int selectedRow) {
        return new JBTableRowEditor() {

          private DatabaseColumnPanel myInternalColumnPanel;

          @Override
          public void prepareEditor(JTable table, int row) {
            setLayout(new BorderLayout());
            myInternalColumnPanel = getPanel(row);

            add(myInternalColumnPanel.getMainPanel());

          }

          @Override
          public JBTableRow getValue() {
            return new JBTableRow() {
              @Override
              public Object getValueAt(int column) {
                return myInternalTable.getValueAt(selectedRow, column);
              }
            };
          }

          public JComponent getPreferredFocusedComponent() {
            return myInternalColumnPanel.getNameField();

          }

          public JComponent[] getFocusableComponents() {
            return new JComponent[]{myInternalColumnPanel.getNameField(),
              myInternalColumnPanel.getTypeEditor().getFocusTarget(),
              myInternalColumnPanel.getDefaultField().getFocusTarget(),
              myInternalColumnPanel.getNullableCheckBox(),
              myInternalColumnPanel.getUniqueCheckBox(),
              myInternalColumnPanel.getPrimaryKeyCheckBox()};
          }
        };
      }

      @Override
      protected JBTableRow getRowAt(final int row) {
        return new JBTableRow() {
          @Override
          public Object getValueAt(int column) {
            return myInternalTable.getValueAt(row, column);
          }
        };
      }
    };
    table.setCellSelectionEnabled(true);
    table.getSelectionModel().setSelectionMode(ListSelectionModel.SINGLE_SELECTION);
    table.getSelectionModel().setSelectionInterval(0, 0);
    table.setSurrendersFocusOnKeystroke(true);
    table.setStriped(true);

    jbTable.getTable().getModel().addTableModelListener(new TableModelListener() {
      @Override
      public void tableChanged(TableModelEvent e) {
        updatePreview();
      }
    });

    myTablePanel = new JPanel(new BorderLayout());
    final JPanel tablePanel = ToolbarDecorator.createDecorator(jbTable.getTable()).createPanel();
    myTablePanel.add(tablePanel, BorderLayout.CENTER);
    myPreviewContainer = new JPanel(new BorderLayout());
    myPreviewContainer.add(myPreviewPanel, BorderLayout.CENTER);
  }

  public String getStatement() {
    return myPreviewPanel.getQuery();
  }

  private String createQuery() {
    DdlBuilder builder = DatabaseDialogsHelper.createDdlBuilder(myProject);
    if (myDialect.supportsCreateTable()) {
      final List<DatabaseTableFieldData> uniqueCols = new ArrayList<DatabaseTableFieldData>();
      DatabaseTableData newTable = createTable();
      final List<DatabaseColumnPanel> items = myColumnModel.getItems();
      for (int i = 0; i < items.size(); i++) {
        final DatabaseColumnPanel item = items.get(i);
        if (item.getUniqueCheckBox().isSelected()) {
          uniqueCols.add(newTable.getColumns().get(i));
        }
      }
      myDialect.sqlCreateTable(builder, ContainerUtil.list((DatabaseTableLongInfo)newTable), false);
      if (myDialect.supportsAddUniqueConstraint()) {
        for (DatabaseTableFieldData uniqueCol : uniqueCols) {
          builder.newStatement();
          builder = myDialect.sqlAddUniqueConstraint(builder, newTable, "unique_"+uniqueCol.getName(), ContainerUtil.list((DatabaseColumnInfo)uniqueCol));
        }
      }
    }
    return DatabaseDialogsHelper.concatQueries(builder);
  }

  public DatabaseTableData createTable() {
    final DbCatalogElement catalog = mySchema == null ? null : mySchema.getDbParent();
    DatabaseTableData table = new DatabaseTableData(myTableNameField == null ? "" : myTableNameField.getText(),
                                                   mySchema != null ? mySchema.getName() : "",
                                                   catalog != null ? catalog.getName() : "", "TABLE",
                                                   myDataSource);
    List<DatabaseTableFieldData> keyItems = new ArrayList<DatabaseTableFieldData>();
    for (DatabaseColumnPanel panel : myColumnModel.getItems()) {
      addColumn(table, panel, keyItems);
    }

    if (!keyItems.isEmpty()) {
      DatabaseTableKey key = new DatabaseTableKey("", true, keyItems.toArray(new DatabaseColumnInfo[keyItems.size()]));
      table.setPrimaryKey(key);
    }
    return table;
  }

  private static void addColumn(DatabaseTableData table, DatabaseColumnPanel panel, List<DatabaseTableFieldData> keyItems) {
    DatabaseTableFieldData newColumn = createDatabaseColumn(panel, table);
    if (panel.getPrimaryKeyCheckBox().isSelected()) {
      keyItems.add(newColumn);
    }
    table.getColumns().add(newColumn);
  }

  private static DatabaseTableFieldData createDatabaseColumn(DatabaseColumnPanel panel, DatabaseTableData table) {
    DatabaseTableFieldData column = new DatabaseTableFieldData(panel.getColumnName(), panel.getColumnType(), Types.OTHER, -1, -1, panel.getNullableCheckBox().isSelected(), table);
    final String text = panel.getDefaultField().getText();
    if (!text.isEmpty()) {
      column.setDefault(text);
    }
    return column;
  }


  private void updatePreview() {
    myPreviewPanel.updatePreview(myDialect.supportsCreateTable() ? createQuery() : "Not supported");
    final boolean emptyTablesAreOk = myDialect.supportsEmptyTables();
    final boolean hasColumns = myColumnModel.getItems().size() > 0;
    setOKActionEnabled((emptyTablesAreOk || hasColumns) && !StringUtil.isEmpty(myTableNameField.getText()));
  }

  public String getTableName() {
    return myTableNameField.getText();
  }

  @Override
  protected ValidationInfo doValidate() {
    if (StringUtil.isEmpty(getTableName())) {
      return new ValidationInfo("'" + getTableName() + "' is not a valid table name", myTableNameField);
    }

    if (!myDialect.supportsEmptyTables() && myColumnModel.getItems().isEmpty()) {
      return new ValidationInfo("Empty table is not allowed", myTablePanel);
    }
    return super.doValidate();
  }

  public String getQuery() {
    return myPreviewPanel.getQuery();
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
    myMainPanel = new JPanel();
    myMainPanel.setLayout(new com.intellij.uiDesigner.core.GridLayoutManager(4, 2, new Insets(0, 0, 0, 0), -1, -1, false, false));
    final TitledSeparator titledSeparator1 = new TitledSeparator();
    titledSeparator1.setText("Columns");
    myMainPanel.add(titledSeparator1, new com.intellij.uiDesigner.core.GridConstraints(1, 0, 1, 2, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL, 3, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, null, null, null));
    myTableNameLabel = new JLabel();
    myTableNameLabel.setText("Table:");
    myTableNameLabel.setDisplayedMnemonic('B');
    myTableNameLabel.setDisplayedMnemonicIndex(2);
    myMainPanel.add(myTableNameLabel, new com.intellij.uiDesigner.core.GridConstraints(0, 0, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_WEST, com.intellij.uiDesigner.core.GridConstraints.FILL_NONE, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_FIXED, 0, null, null, null));
    myTableNameField = new JTextField();
    myTableNameField.setColumns(40);
    myTableNameField.setText("");
    myMainPanel.add(myTableNameField, new com.intellij.uiDesigner.core.GridConstraints(0, 1, 1, 1, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_WEST, com.intellij.uiDesigner.core.GridConstraints.FILL_HORIZONTAL, com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_CAN_GROW | com.intellij.uiDesigner.core.GridConstraints.SIZEPOLICY_WANT_GROW, 0, null, null, null));
    myMainPanel.add(myTablePanel, new com.intellij.uiDesigner.core.GridConstraints(2, 0, 1, 2, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_BOTH, 3, 3, null, null, null));
    myMainPanel.add(myPreviewContainer, new com.intellij.uiDesigner.core.GridConstraints(3, 0, 1, 2, com.intellij.uiDesigner.core.GridConstraints.ANCHOR_CENTER, com.intellij.uiDesigner.core.GridConstraints.FILL_BOTH, 3, 3, null, null, null));
    myTableNameLabel.setLabelFor(myTableNameField);
  }

  /**
   * @noinspection ALL
   */
  public JComponent $$$getRootComponent$$$() {
    return myMainPanel;
  }
}
