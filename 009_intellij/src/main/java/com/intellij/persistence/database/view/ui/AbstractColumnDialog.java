/*
 * Shows a dialog where the user describes a new column for a database table and previews the DDL
 * that would add it. The constructor builds a column panel and an SQL preview panel, and every
 * edit in the column panel calls updatePreview. updatePreview regenerates the statement through
 * createStatement, which turns the panel values into a column description with createColumn and
 * asks the table's dialect for the SQL. getStatement returns whatever the preview panel holds. OK
 * stays enabled only while both the name and the type are non-blank.
 */
package com.intellij.persistence.database.view.ui;

import com.intellij.javaee.dataSource.DatabaseTableData;
import com.intellij.javaee.dataSource.DatabaseTableFieldData;
import com.intellij.javaee.dataSource.DatabaseTableKey;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.view.DatabaseDialogsHelper;
import com.intellij.refactoring.ui.RefactoringDialog;
import com.intellij.util.containers.ContainerUtil;

import java.awt.BorderLayout;
import java.sql.Types;

import javax.swing.Action;
import javax.swing.JComponent;
import javax.swing.JPanel;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public abstract class AbstractColumnDialog extends RefactoringDialog {
  protected AbstractColumnDialog(DbTableElement table, DbColumnElement column) {
    super(table.getProject(), true);

    setTitle(DatabaseMessages.message("action.add.column.title"));
    getPreviewAction().putValue(Action.NAME, "&Preview Rename");

    myTable=table;
    myColumn = column;
    myDialect = DbImplUtil.getDatabaseDialect(myTable.getDataSource());
    myProject = table.getProject();

    // setupControls has to run before init(), because init asks createCenterPanel for myMainPanel,
    // which is built there. It also has to run after myDialect is set, because it calls
    // createStatement.
    setupControls();
    init();
    setOKActionEnabled(true);
    // This overrides the setOKActionEnabled(true) call above: OK is enabled only if both the name
    // and the type are non-blank.
    updatePreview();
  }

  @NotNull
  protected String getDimensionServiceKey() {
    return getClass().getName();
  }

  @Nullable
  protected JComponent createCenterPanel() {
    return myMainPanel;
  }

  public String getStatement() {
    return myPreviewPanel.getQuery();
  }

  /**
   * The builder collects up to three statements, with newStatement between them: ADD COLUMN
   * always, then an unnamed primary key and a unique constraint, each only if its checkbox is
   * ticked and the dialect supports it. For a column "email", the constraint is named
   * "unique_email".
   */
  protected String createStatement() {
    DdlBuilder builder = DatabaseDialogsHelper.createDdlBuilder(myProject);
    DatabaseTableFieldData column = createColumn();
    myDialect.sqlAddColumn(builder, column);
    if (myColumnPanel.getPrimaryKeyCheckBox().isSelected() && myDialect.supportsAddPrimaryKey()) {
      builder.newStatement();
      builder = myDialect.sqlAddPrimaryKey(builder,
                                                   new DatabaseTableKey("", true,
                                                                        new DatabaseColumnInfo[]{column}));
    }
    if (myDialect.supportsAddUniqueConstraint() && myColumnPanel.getUniqueCheckBox().isSelected()) {
      builder.newStatement();
      builder = myDialect.sqlAddUniqueConstraint(builder, myTable, "unique_" + column.getName(), ContainerUtil.<DatabaseColumnInfo>list(column));
    }
    return DatabaseDialogsHelper.concatQueries(builder);
  }

  public DatabaseTableFieldData createColumn() {
    // The table's delegate is reused when it is already a DatabaseTableData. Otherwise one is
    // built from the name, schema, catalog, table-type name and data source.
    final DatabaseTableData tableData = myTable.getDelegate() instanceof DatabaseTableData ? (DatabaseTableData)myTable.getDelegate() :
                                        new DatabaseTableData(myTable.getName(), myTable.getSchema(),
                                                              myTable.getCatalog(),
                                                              myTable.getTableType().name(),myTable.getDataSource());
    // Name and type are trimmed. The SQL type code is Types.OTHER, since only the typed type text
    // is known.
    final DatabaseTableFieldData column = new DatabaseTableFieldData(myColumnPanel.getColumnName().trim(),
                                                                     myColumnPanel.getColumnType().trim(),
                                                                     Types.OTHER, -2, -2,
                                                                     myColumnPanel.getNullableCheckBox().isSelected(), tableData);
    final String defaultText = myColumnPanel.getDefaultField().getText();
    // Only fully empty text skips the default, so whitespace-only text is still set as the
    // default.
    if (!defaultText.isEmpty()) {
      column.setDefault(defaultText);
    }
    return column;
  }

  protected void updatePreview() {
    // If the dialect cannot add columns, the preview shows "Not supported" instead of a statement.
    myPreviewPanel.updatePreview(myDialect.supportsAddColumn() ? createStatement() : "Not supported");
    boolean empty = StringUtil.isEmptyOrSpaces(myColumnPanel.getColumnName()) ||
                    StringUtil.isEmptyOrSpaces(myColumnPanel.getColumnType());
    setOKActionEnabled(!empty);
  }

  @Nullable
  public JComponent getPreferredFocusedComponent() {
    return myColumnPanel.getNameField();
  }

  private void setupControls() {
    myColumnPanel = new DatabaseColumnPanel(myTable.getProject(), DbImplUtil.getDatabaseDialect(myTable),
                                            myTable.getDataSource()); 
    if (myColumn != null) {
      myColumnPanel.getNameField().setText(myColumn.getName());
    }

    initDefaults();

    // initDefaults runs first so that checkbox states are in place before the first statement is
    // generated.
    myPreviewPanel = new SqlPreviewPanel(myProject, myDialect, createStatement(), getDimensionServiceKey());

    myMainPanel = new JPanel(new BorderLayout());
    myMainPanel.add(myColumnPanel.getMainPanel(), BorderLayout.NORTH);
    myMainPanel.add(myPreviewPanel, BorderLayout.CENTER);
    myColumnPanel.addListener(new DatabaseDialogsHelper.DocAdapter() {
      public void processChangeImpl() {
        updatePreview();
      }
    });
  }

  protected void initDefaults() {
    // When the table already has a primary key, the checkbox is disabled but its selected state is
    // left as it is. Subclasses may override this method.
    if (myTable.getPrimaryKey() != null) {
      myColumnPanel.getPrimaryKeyCheckBox().setEnabled(false);
    }
  }

  protected final DbTableElement myTable;
  protected final Project myProject;
  protected final DbColumnElement myColumn;
  protected JPanel myMainPanel;
  protected final DatabaseDialect myDialect;
  protected DatabaseColumnPanel myColumnPanel;
  protected SqlPreviewPanel myPreviewPanel;
}
