/*
 * Edits an existing table column and turns the differences into SQL statements. initDefaults()
 * loads the column's name, type, default, nullability, unique and primary-key state into the
 * column panel and enables each control only where the dialect can change it. canDoAnything()
 * applies the same tests without a dialog. createStatement() compares the panel with the column,
 * and doAction() runs a rename refactoring carrying that statement.
 */
package com.intellij.persistence.database.view.ui;

import com.intellij.javaee.dataSource.DatabaseTableFieldData;
import com.intellij.javaee.dataSource.DatabaseTableKey;
import com.intellij.javaee.dataSource.LoaderContext;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.openapi.wm.ToolWindow;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbRenamePsiElementProcessor;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.psi.DbTableKey;
import com.intellij.persistence.database.view.DatabaseDialogsHelper;
import com.intellij.persistence.database.view.DatabaseRefactoringHandler;
import com.intellij.persistence.database.view.DatabaseView;
import com.intellij.refactoring.rename.RenameProcessor;
import com.intellij.util.ObjectUtils;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.ui.UIUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class ModifyColumnDialog extends AbstractColumnDialog {
  private final boolean mySelectViewOnSuccess;

  public ModifyColumnDialog(final DbTableElement table, final DbColumnElement column) {
    super(table, column);
    setTitle("Modify Column");
    final ToolWindow window = DatabaseView.getDatabaseToolWindow(myProject);
    // Computed once: true when the database tool window exists and holds focus as the dialog
    // opens.
    mySelectViewOnSuccess = window != null && UIUtil.isFocusAncestor(window.getComponent());
  }

  @Override
  protected void initDefaults() {
    final boolean pkSelected = inPrimaryKey(myColumn);
    final boolean isUnique = getUniqueKey(myColumn) != null;
    final String type = new DdlBuilder().type(myColumn, myDialect).generate();
    myColumnPanel.getNameField().setText(myColumn.getName());
    myColumnPanel.getTypeEditor().setText(type);
    myColumnPanel.getDefaultField().setText(myColumn.getDefault());
    myColumnPanel.getNullableCheckBox().setSelected(myColumn.isNullable());
    myColumnPanel.getPrimaryKeyCheckBox().setSelected(pkSelected);
    myColumnPanel.getUniqueCheckBox().setSelected(isUnique);

    myColumnPanel.getNameField().setEnabled(myDialect.supportsRenameColumn());
    myColumnPanel.getTypeEditor().setEnabled(myDialect.supportsAlterColumnType());
    myColumnPanel.getDefaultField().setEnabled(myDialect.supportsAlterColumnDefault());
    myColumnPanel.getNullableCheckBox().setEnabled(myDialect.supportsAlterColumnNull());

    // Unique can be toggled only in a direction the dialect supports: adding when the column has
    // no single-column unique index, dropping when it has one.
    final boolean enableUniqueChange = !isUnique && myDialect.supportsAddUniqueConstraint() || isUnique && myDialect.supportsDropConstraint();
    myColumnPanel.getUniqueCheckBox().setEnabled(enableUniqueChange);
    // Adding a primary key is offered only when the table has none yet; dropping needs dialect
    // support for removing the key.
    final boolean enablePkChange =
      !pkSelected && myDialect.supportsAddPrimaryKey() && myTable.getPrimaryKey() == null || pkSelected && myDialect.supportsDropPrimaryKey();
    myColumnPanel.getPrimaryKeyCheckBox().setEnabled(enablePkChange);
  }

  /**
   * Mirrors the enabling rules of initDefaults(), returning true as soon as any control would be
   * editable, so callers can tell whether the dialog would have every field disabled.
   */
  public static boolean canDoAnything(final DbColumnElement columnElement) {
    final DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(columnElement.getDataSource());
    if (dialect.supportsRenameColumn()) return true;
    if (dialect.supportsAlterColumnType()) return true;
    if (dialect.supportsAlterColumnDefault()) return true;
    if (dialect.supportsAlterColumnNull()) return true;
    final boolean pkSelected = inPrimaryKey(columnElement);
    final boolean isUnique = getUniqueKey(columnElement) != null;
    final boolean enableUniqueChange = !isUnique && dialect.supportsAddUniqueConstraint() || isUnique && dialect.supportsDropConstraint();
    if (enableUniqueChange) return true;
    final boolean enablePkChange =
      !pkSelected && dialect.supportsAddPrimaryKey() && columnElement.getTable().getPrimaryKey() == null ||
             pkSelected && dialect.supportsDropPrimaryKey();
    if (enablePkChange) return true;
    return false;
  }

  protected String createStatement() {
    // With no column there is nothing to compare against, so the statement is empty.
    if (myColumn == null) return "";
    final DdlBuilder builder = DatabaseDialogsHelper.createDdlBuilder(myProject).splitStatements(true);
    final DatabaseTableFieldData newColumn = createColumn();
    // This second builder qualifies references and renders the rename and the current type for
    // comparison, apart from the builder collecting output statements.
    final DdlBuilder plainBuilder = new DdlBuilder().qualifyReferences(true);
    if (isRenaming()) {
      builder.newStatement();
      builder.plain(myDialect.sqlAlterColumnName(plainBuilder.clear(), myColumn, myColumnPanel.getColumnName()).generate());
    }
    // A type statement is emitted only when the edited text differs from the rendered current type
    // character for character.
    final String type = plainBuilder.clear().type(myColumn, myDialect).generate();
    if (myDialect.supportsAlterColumnType() && !StringUtil.equals(myColumnPanel.getColumnType(), type)) {
      builder.newStatement();
      myDialect.sqlAlterColumnType(builder, newColumn, newColumn);
    }
    // A null default on either side counts as empty, so a column with no default and a blank field
    // give no statement.
    if (myDialect.supportsAlterColumnDefault() && !StringUtil.equals((CharSequence)ObjectUtils.notNull(myColumnPanel.getColumnDefault(), ""), (CharSequence)ObjectUtils.notNull(myColumn.getDefault(), ""))){
      builder.newStatement();
      myDialect.sqlAlterColumnDefault(builder, newColumn);
    }
    if (myDialect.supportsAlterColumnNull() && myColumnPanel.getNullableCheckBox().isSelected() != myColumn.isNullable()) {
      builder.newStatement();
      myDialect.sqlAlterColumnNullable(builder, newColumn);
    }
    final DatabaseTableKeyInfo unique = getUniqueKey(myColumn);
    final boolean isUnique = unique != null;
    if (isUnique != myColumnPanel.getUniqueCheckBox().isSelected()) {
      if (myDialect.supportsDropConstraint() && isUnique) {
        builder.newStatement();
        myDialect.sqlDropConstraint(builder, myTable, unique.getName());
      }
      else if (myDialect.supportsAddUniqueConstraint() && !isUnique) {
        builder.newStatement();
        // The new constraint is named from the column; for example column "email" gives
        // "unique_email".
        myDialect.sqlAddUniqueConstraint(builder, myTable, "unique_" + myColumn.getName(), ContainerUtil.list(new DatabaseColumnInfo[]{myColumn}));
      }
    }
    final DbTableKey pk = myTable.getPrimaryKey();
    final boolean inPkFlag = pk != null && inPrimaryKey(myColumn);
    if (myColumnPanel.getPrimaryKeyCheckBox().isSelected() != inPkFlag) {
      builder.newStatement();
      // Dropping removes the table's primary key object; adding creates an unnamed key over this
      // column alone.
      if (inPkFlag) myDialect.sqlDropPrimaryKey(builder, pk);
      else myDialect.sqlAddPrimaryKey(builder, new DatabaseTableKey("", true, new DatabaseColumnInfo[]{myColumn}));
    }
    return DatabaseDialogsHelper.concatQueries(builder);
  }

  @Nullable
  private static DatabaseTableKeyInfo getUniqueKey(@NotNull final DbColumnElement column) {
    final DatabaseTableLongInfo table = column.getTable();
    final List<? extends DatabaseTableKeyInfo> indices = table.getIndices();
    for (DatabaseTableKeyInfo key : indices) {
      if (key.isUnique() && key.getColumnCount() == 1 && column.getName().equals(key.getColumnNames()[0])) return key;
    }
    return null;
  }

  /**
   * Compares each key column with equals(); false when the table has no primary key.
   */
  private static boolean inPrimaryKey(@NotNull final DbColumnElement thisColumn) {
    final DbTableKey pk = thisColumn.getTable().getPrimaryKey();
    if (pk == null) return false;
    for (int i = 0; i < pk.getColumnCount(); i++) {
      final DatabaseColumnInfo column = pk.getColumn(i);
      if (thisColumn.equals(column)) return true;
    }
    return false;
  }

  public boolean isRenaming() {
    return !StringUtil.equals(myColumnPanel.getColumnName(), myColumn.getName());
  }

  protected void updatePreview() {
    super.updatePreview();
    // Beyond the base refresh, the preview action is enabled only while the entered name differs
    // from the column's name.
    getPreviewAction().setEnabled(isRenaming());
  }

  public String getNewName() {
    return myColumnPanel.getColumnName();
  }

  protected boolean hasHelpAction() {
    return false;
  }

  /**
   * The rename processor is used for every change, with the new name equal to the old one when
   * only other properties change.
   */
  protected void doAction() {
    final DatabaseRefactoringHandler handler = createHandler();
    final RenameProcessor processor = new DbRenamePsiElementProcessor.MyRenameProcessor(getProject(), myColumn, handler, getNewName(),
                                                                                        true, true);
    invokeRefactoring(processor);
  }

  /**
   * The handler takes the statement from the preview, so edits made there are what it receives,
   * and marks the table for selection and the new column for focus.
   */
  private DatabaseRefactoringHandler createHandler() {
    final DatabaseTableFieldData newColumn = createColumn();
    final DatabaseRefactoringHandler handler = new DatabaseRefactoringHandler(myTable.getDataSource()).setStatement(getStatement());
    final LoaderContext context = handler.getContext();
    context.addToSelection(myTable);
    context.setElementToFocus(newColumn);
    if (mySelectViewOnSuccess && newColumn != null) context.setElementToFocus(newColumn);
    return handler;
  }
}
