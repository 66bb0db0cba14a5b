/*
 * Implements the database tree view's editing commands: a delete provider plus actions that add or
 * drop tables, columns, indexes and keys, and one that modifies a column. Every command reads the
 * tree selection through getSelectedElementsByType, so an empty set comes back when no database
 * view is in the data context. Each action's update enables or hides it from that selection, and
 * actionPerformed repeats the lookup, since the selection may have changed in between. Most
 * commands build SQL, show it in a preview dialog, and on OK hand the dialog's statement to a
 * DatabaseRefactoringHandler. Its LoaderContext records which elements to reload and which to
 * focus before runStatements executes.
 */
package com.intellij.persistence.database.view;

import com.intellij.ide.DeleteProvider;
import com.intellij.javaee.dataSource.DatabaseTableKey;
import com.intellij.javaee.dataSource.LoaderContext;
import com.intellij.openapi.actionSystem.AnActionEvent;
import com.intellij.openapi.actionSystem.DataContext;
import com.intellij.openapi.project.DumbAwareAction;
import com.intellij.openapi.project.Project;
import com.intellij.openapi.ui.Messages;
import com.intellij.openapi.util.Pair;
import com.intellij.openapi.util.text.StringUtil;
import com.intellij.persistence.DatabaseMessages;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbCatalogElement;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbForeignKey;
import com.intellij.persistence.database.psi.DbProcedureElement;
import com.intellij.persistence.database.psi.DbSchemaElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.psi.DbTableKey;
import com.intellij.persistence.database.view.ui.AbstractColumnDialog;
import com.intellij.persistence.database.view.ui.AddColumnDialog;
import com.intellij.persistence.database.view.ui.AddForeignKeyDialog;
import com.intellij.persistence.database.view.ui.AddIndexDialog;
import com.intellij.persistence.database.view.ui.AddTableDialog;
import com.intellij.persistence.database.view.ui.DatabasePreviewDialog;
import com.intellij.persistence.database.view.ui.DeleteDialog;
import com.intellij.persistence.database.view.ui.ModifyColumnDialog;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.util.ArrayUtil;
import com.intellij.util.Function;
import com.intellij.util.NullableFunction;
import com.intellij.util.containers.ContainerUtil;

import icons.DatabaseIcons;

import java.util.Collection;
import java.util.Collections;
import java.util.List;
import java.util.Set;

import org.jetbrains.annotations.NotNull;

public class DatabaseViewActionsHelper {

  /**
   * Decides whether the current selection can be deleted and deletes it. A selection made only of
   * data sources is removed from the data source manager with no SQL; schema objects are dropped
   * with generated statements.
   */
  public static class DatabaseDeleteProvider implements DeleteProvider {

    /**
     * Project that owns the delete preview dialog.
     */
    private final Project myProject;

    DatabaseDeleteProvider(Project project) {
      myProject = project;
    }

    /**
     * Returns true in two cases: the selection holds only data sources, or every selected
     * DbElement has the same schema ancestor. For example, two tables in schema A and one in
     * schema B give false, and so does an element with no schema ancestor.
     */
    public boolean canDeleteElement(@NotNull DataContext dataContext) {
      Collection<Object> selectedObjects = getSelectedElementsByType(dataContext, Object.class);
      Collection<DbElement> selectedElements = getSelectedElementsByType(dataContext, DbElement.class);
      Collection<DbDataSourceElement> dataSources = getSelectedElementsByType(dataContext, DbDataSourceElement.class);

      // delete data sources
      if (!dataSources.isEmpty() && selectedObjects.size() == dataSources.size()) {
        return true;
      }
      if (selectedElements.isEmpty()) return false;

      // all elements must belong to the same schema
      DbSchemaElement schema = PsiTreeUtil.getParentOfType(selectedElements.iterator().next(), DbSchemaElement.class);
      if (schema == null) return false;

      for (DbElement e : selectedElements) {
        DbSchemaElement s = PsiTreeUtil.getParentOfType(e, DbSchemaElement.class);
        // A later element with no schema ancestor yields null here, and equals(null) is false, so
        // it also rejects the selection.
        if (!schema.equals(s)) {
          return false;
        }
      }
      return true;
    }

    /**
     * Mirrors canDeleteElement: it removes data sources directly, otherwise it generates DROP
     * statements for the selected elements, previews them and runs them.
     */
    public void deleteElement(@NotNull DataContext dataContext) {
      Collection<DbElement> selectedElements = getSelectedElementsByType(dataContext, DbElement.class);
      Set<DbDataSourceElement> dataSources = getSelectedElementsByType(dataContext, DbDataSourceElement.class);

      // delete data sources
      if (!dataSources.isEmpty() && selectedElements.size() == dataSources.size()) {
        deleteDataSources(dataSources);
        return;
      }
      if (selectedElements.isEmpty()) return;

      // The first element's data source serves for the whole batch; canDeleteElement only allows
      // elements that share one schema.
      DbDataSourceElement dataSource = selectedElements.iterator().next().getDataSource();
      List<String> strings = new DeleteQueryGenerator(dataSource, selectedElements).generateQueries();
      String query = DatabaseDialogsHelper.concatQueries(strings);
      // An empty query means there is nothing to drop, so no dialog is shown.
      if (query.isEmpty()) return;
      
      DeleteDialog dialog = new DeleteDialog(myProject, DbImplUtil.getDatabaseDialect(dataSource), query);
      dialog.show();
      if (dialog.isOK()) {
        // The statement run is the one returned by the dialog, not the generated query string.
        DatabaseRefactoringHandler handler = new DatabaseRefactoringHandler(dataSource).setStatement(dialog.getStatement());
        LoaderContext context = handler.getContext();
        // A deleted table is reloaded together with every table its foreign keys point to, so the
        // referenced side is refreshed as well.
        for (DbElement table : selectedElements) {
          if (!(table instanceof DbTableElement)) continue;
          context.addToSelection(table);
          for (DbForeignKey fk : ((DbTableElement)table).getForeignKeys()) {
            context.addToSelection(fk.getRefTable());
          }
        }
        // For deleted columns and keys the owning element is reloaded, and if it is a table, so
        // are its foreign-key targets. The cast assumes the parent of a column or key is a
        // DbElement.
        for (DbElement element : selectedElements) {
          if (!(element instanceof DbColumnElement) && !(element instanceof DbTableKey)) continue;
          DbElement parent = (DbElement)element.getParent();
          context.addToSelection(parent);
          if (parent instanceof DbTableElement) {
            for (DbForeignKey fk : ((DbTableElement)parent).getForeignKeys()) {
              context.addToSelection(fk.getRefTable());
            }
          }
        }
        // Procedures are reloaded themselves; no related elements are added for them.
        for (DbElement element : selectedElements) {
          if (!(element instanceof DbProcedureElement)) continue;
          context.addToSelection(element);
        }
        handler.runStatements();
      }
    }
  }

  /**
   * Never returns null: with no DatabaseView in the context the result is an empty set, so callers
   * can iterate or call getFirstItem without a check.
   */
  @NotNull
  public static <T> Set<T> getSelectedElementsByType(@NotNull DataContext dataContext, final Class<T> aClass) {
    DatabaseView view = DatabaseView.DATABASE_VIEW_KEY.getData(dataContext);
    Set<T> set = view == null ? Collections.<T>emptySet() : view.getTreeBuilder().getSelectedElements(aClass);
    return set;
  }

  /**
   * Asks for confirmation and then removes each data source from its own manager. One source gets
   * the localized message. Several are listed with three names per line: for a, b, c, d, e the
   * loop builds "a, b, c,\nd, e", because the line break goes before every name where i % 3 == 1
   * after the increment (the 4th, 7th and so on).
   */
  private static void deleteDataSources(@NotNull Set<DbDataSourceElement> dataSources) {
    String message;
    if (dataSources.size() == 1) {
      DbDataSourceElement element = dataSources.iterator().next();
      message = DatabaseMessages.message("confirmation.text.remove.data.source", element.getName());
    }
    else {
      StringBuilder sb = new StringBuilder("The following data sources will be removed:\n");
      int i = 0;
      for (DbDataSourceElement o : dataSources) {
        // i++ is evaluated before the increment, so the first name gets no separator and i counts
        // the names appended so far.
        if (i++ > 0) {
          sb.append(",").append(i % 3 == 1 ? "\n" : " ");
        }
        sb.append(o.getName());
      }
      message = sb.toString();
    }
    int ret = Messages.showOkCancelDialog(message, "Confirmation", Messages.getWarningIcon());
    // Only a return value of 0, the OK button, continues; cancel or closing the dialog aborts.
    if (ret != 0) return;
    for (DbDataSourceElement o : dataSources) {
      o.getDbManager().removeDataSource(o);
    }
  }

  /**
   * Creates a table in the selected schema, or at data source level when a data source itself is
   * selected.
   */
  static class AddTableAction extends DumbAwareAction {
    AddTableAction() {
      super("_Table", "Add new table to selected schema", DatabaseIcons.Table);
    }

    public void update(AnActionEvent e) {
      DbElement element = ContainerUtil.getFirstItem(getSelectedElementsByType(e.getDataContext(), DbElement.class));
      // The non-strict lookup lets a selected schema or data source count as its own parent, so
      // the action also works on those nodes.
      DbElement parent = PsiTreeUtil.getNonStrictParentOfType(element, DbSchemaElement.class, DbDataSourceElement.class);
      boolean enabled = parent != null && DbImplUtil.canConnectTo(parent);
      e.getPresentation().setEnabledAndVisible(enabled);
    }

    public void actionPerformed(AnActionEvent e) {
      DbElement element = ContainerUtil.getFirstItem(getSelectedElementsByType(e.getDataContext(), DbElement.class));
      if (element == null) return;
      DbDataSourceElement dataSource = element.getDataSource();
      // schema is null when the selection sits under no schema, for example a data source node.
      DbSchemaElement schema = PsiTreeUtil.getParentOfType(element, DbSchemaElement.class, false);
      AddTableDialog dialog = new AddTableDialog(dataSource, schema);
      dialog.show();
      // Connectivity is checked again after the modal dialog closes, because update ran before the
      // dialog opened.
      if (dialog.isOK() && DbImplUtil.canConnectTo(element)) {
        DatabaseRefactoringHandler handler = new DatabaseRefactoringHandler(dataSource).setStatement(dialog.getStatement());
        DbCatalogElement catalog = schema == null ? null : schema.getDbParent();
        if (schema != null) {
          // A schema with no catalog parent is selected by an empty catalog name plus the schema
          // name.
          handler.getContext().addToSelection(catalog != null ? catalog.getName() : "", schema.getName());
        }
        else {
          handler.getContext().addToSelection(dataSource);
        }
        // The table built by the dialog receives focus once the reload finishes.
        handler.getContext().setElementToFocus(dialog.createTable());
        handler.runStatements();
      }
    }
  }

  /**
   * Adds a column to the table that is selected or that owns the selected node.
   */
  static class AddColumnAction extends DumbAwareAction {
    AddColumnAction() {
      super("_Column", "Add new column to selected table", DatabaseIcons.Col);
    }

    public void update(AnActionEvent e) {
      DbElement element = ContainerUtil.getFirstItem(getSelectedElementsByType(e.getDataContext(), DbElement.class));
      DbTableElement table = PsiTreeUtil.getParentOfType(element, DbTableElement.class, false);
      // Only plain TableType.TABLE tables qualify, so other table types hide the action.
      boolean enabled = table != null && DbImplUtil.canConnectTo(table) && table.getTableType() == TableType.TABLE;
      e.getPresentation().setEnabledAndVisible(enabled);
    }

    public void actionPerformed(AnActionEvent e) {
      DbElement element = ContainerUtil.getFirstItem(getSelectedElementsByType(e.getDataContext(), DbElement.class));
      DbTableElement tableElement = PsiTreeUtil.getParentOfType(element, DbTableElement.class, false);
      if (tableElement == null) return;
      AbstractColumnDialog dialog = new AddColumnDialog(tableElement);
      dialog.show();
      if (dialog.isOK()) {
        DatabaseRefactoringHandler handler = new DatabaseRefactoringHandler(tableElement.getDataSource()).setStatement(dialog.getStatement());
        handler.getContext().addToSelection(tableElement);
        // The focus target is the column the dialog built, inside the reloaded table.
        handler.getContext().setElementToFocus(dialog.createColumn());
        handler.runStatements();
      }
    }
  }

  /**
   * Collects the selected columns and their parent tables. The table half is non-null only when
   * every column belongs to exactly one table. Columns from two tables give a set of size 2, and
   * an empty selection gives size 0; both yield null.
   */
  @NotNull
  static Pair<DbTableElement, Set<DbColumnElement>> getTableAndColumns(AnActionEvent e) {
    Set<DbColumnElement> columns = getSelectedElementsByType(e.getDataContext(), DbColumnElement.class);
    Set<DbTableElement> tables = ContainerUtil.map2Set(columns, new NullableFunction<DbColumnElement, DbTableElement>() {
      @Override
      public DbTableElement fun(DbColumnElement element) {
        return element.getDbParent();
      }
    });
    DbTableElement table = tables.size() == 1 ? tables.iterator().next() : null;
    Pair<DbTableElement,Set<DbColumnElement>> pair = Pair.create(table, columns);
    return pair;
  }

  /**
   * Creates an index over the selected columns of one table.
   */
  static class AddIndexAction extends DumbAwareAction {
    AddIndexAction() {
      super("Index", "Add new index for selected columns", DatabaseIcons.Index);
    }

    public void update(AnActionEvent e) {
      Pair<DbTableElement, Set<DbColumnElement>> pair = getTableAndColumns(e);
      // Besides a single connectable TABLE, the dialect must support CREATE INDEX.
      boolean enabled = pair.first != null && DbImplUtil.canConnectTo(pair.first) && DbImplUtil.getDatabaseDialect(pair.first).supportsCreateIndex() &&
                        pair.first.getTableType() == TableType.TABLE;
      e.getPresentation().setEnabledAndVisible(enabled);
    }

    public void actionPerformed(AnActionEvent e) {
      Pair<DbTableElement, Set<DbColumnElement>> pair = getTableAndColumns(e);
      Set<DbColumnElement> columns = pair.second;
      DbTableElement table = pair.first;
      if (table == null || columns == null) return;
      // The suggested name joins the column names with underscores and appends "_index": columns
      // id and name give "id_name_index", in the set's iteration order.
      String suggestedName = StringUtil.join(columns, new Function<DbColumnElement, String>() {
        public String fun(DbColumnElement element) {
          return element.getName();
        }
      }, "_") + "_index";
      AddIndexDialog dialog = new AddIndexDialog(table, columns, suggestedName);
      dialog.show();
      if (dialog.isOK()) {
        DatabaseRefactoringHandler handler = new DatabaseRefactoringHandler(table.getDataSource()).setStatement(dialog.getStatement());
        handler.getContext().addToSelection(table);
        // Focus goes to the first selected column after the table reloads.
        handler.getContext().setElementToFocus(ContainerUtil.getFirstItem(columns));
        handler.runStatements();
      }
    }
  }

  /**
   * Adds a primary key made of the selected columns, shown only for tables that have none yet.
   */
  static class AddPrimaryKeyAction extends DumbAwareAction {
    AddPrimaryKeyAction() {
      super("Primary Key", "Add new primary key to selected table", DatabaseIcons.GoldKey);
    }

    public void update(AnActionEvent e) {
      Pair<DbTableElement, Set<DbColumnElement>> pair = getTableAndColumns(e);
      boolean enabled = pair.first != null && DbImplUtil.canConnectTo(pair.first) && DbImplUtil.getDatabaseDialect(pair.first).supportsAddPrimaryKey() &&
                        pair.first.getPrimaryKey() == null && pair.first.getTableType() == TableType.TABLE;
      e.getPresentation().setEnabledAndVisible(enabled);
    }

    /**
     * Builds the ADD PRIMARY KEY DDL through the dialect, using a key with an empty name over the
     * given columns. When the dialect does not support adding a primary key, nothing is written to
     * the builder.
     */
    public static String generateQueries(DbElement table, Set<DbColumnElement> columns) {
      DdlBuilder builder = DatabaseDialogsHelper.createDdlBuilder(table.getProject());
      DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(table);
      if (dialect.supportsAddPrimaryKey()) {
        dialect.sqlAddPrimaryKey(builder, new DatabaseTableKey("", true, ArrayUtil.toObjectArray(columns, DbColumnElement.class)));
      }
      return DatabaseDialogsHelper.concatQueries(builder);
    }

    public void actionPerformed(AnActionEvent e) {
      Pair<DbTableElement, Set<DbColumnElement>> pair = getTableAndColumns(e);
      if (pair.first == null) return;
      DbTableElement table = pair.first;
      Set<DbColumnElement> columns = pair.second;
      String statement = generateQueries(table, columns);
      // A null or empty statement stops here without showing the preview.
      if (StringUtil.isEmpty(statement)) return;
      DatabasePreviewDialog dialog = new DatabasePreviewDialog(table.getProject(), "Add primary key", "Add primary key to table '"+table.getName()+"'?", DbImplUtil.getDatabaseDialect(table), statement);
      dialog.show();
      if (dialog.isOK()) {
        DatabaseRefactoringHandler handler = new DatabaseRefactoringHandler(table.getDataSource()).setStatement(dialog.getStatement());
        handler.getContext().addToSelection(table);
        handler.getContext().setElementToFocus(ContainerUtil.getFirstItem(columns));
        handler.runStatements();
      }
    }
  }

  /**
   * Adds a foreign key; the selected columns are passed to the dialog as the key's source columns.
   */
  static class AddForeignKeyAction extends DumbAwareAction {
    AddForeignKeyAction() {
      super("Foreign Key", "Add new foreign key to selected table", DatabaseIcons.BlueKey);
    }

    public void update(AnActionEvent e) {
      Pair<DbTableElement, Set<DbColumnElement>> pair = getTableAndColumns(e);
      boolean enabled = pair.first != null && DbImplUtil.canConnectTo(pair.first) &&
                        DbImplUtil.getDatabaseDialect(pair.first).supportsAddForeignKeyConstraint() &&
                        pair.first.getTableType() == TableType.TABLE;
      e.getPresentation().setEnabledAndVisible(enabled);
    }

    public void actionPerformed(AnActionEvent e) {
      Pair<DbTableElement, Set<DbColumnElement>> pair = getTableAndColumns(e);
      DbTableElement table = pair.first;
      if (table == null) return;
      AddForeignKeyDialog dialog = new AddForeignKeyDialog(table, pair.second);
      dialog.show();
      if (dialog.isOK()) {
        // The referenced table chosen in the dialog is reloaded as well when the dialog provides
        // one, so both ends of the new key are refreshed.
        DbTableElement refTable = dialog.getRefTable();
        DatabaseRefactoringHandler handler = new DatabaseRefactoringHandler(table.getDataSource()).setStatement(dialog.getStatement());
        LoaderContext context = handler.getContext();
        if (refTable != null) {
          context.addToSelection(refTable);
        }
        context.addToSelection(table);
        // getFirstItem returns null when no columns were selected, and that null becomes the focus
        // target.
        context.setElementToFocus(ContainerUtil.getFirstItem(pair.second));
        handler.runStatements();
      }
    }
  }

  /**
   * Drops the primary key of the table that is selected or that owns the selected node.
   */
  static class DropPrimaryKeyAction extends DumbAwareAction {
    DropPrimaryKeyAction() {
      super("Primary Key", "Drop primary key from selected table", DatabaseIcons.GoldKey);
    }

    public void update(AnActionEvent e) {
      DbElement element = ContainerUtil.getFirstItem(getSelectedElementsByType(e.getDataContext(), DbElement.class));
      DbTableElement tableElement = PsiTreeUtil.getParentOfType(element, DbTableElement.class, false);
      boolean enabled = tableElement != null && DbImplUtil.canConnectTo(tableElement) && DbImplUtil.getDatabaseDialect(tableElement).supportsDropPrimaryKey() &&
                        tableElement.getPrimaryKey() != null;
      e.getPresentation().setEnabledAndVisible(enabled);
    }

    public void actionPerformed(AnActionEvent e) {
      DbElement element = ContainerUtil.getFirstItem(getSelectedElementsByType(e.getDataContext(), DbElement.class));
      DbTableElement table = PsiTreeUtil.getParentOfType(element, DbTableElement.class, false);
      if (table == null) return;
      // The key is looked up again, since update's check may be stale by the time the action runs.
      DbTableKey pk = table.getPrimaryKey();
      if (pk == null) return;
      DeleteDialog dialog = new DeleteDialog(pk.getProject(), DbImplUtil.getDatabaseDialect(pk), generateStatement(pk));
      dialog.show();
      if (dialog.isOK()) {
        DatabaseRefactoringHandler handler = new DatabaseRefactoringHandler(table.getDataSource()).setStatement(dialog.getStatement());
        handler.getContext().addToSelection(table);
        // Focus returns to the element originally selected rather than to the table.
        handler.getContext().setElementToFocus(element);
        handler.runStatements();
      }
    }

    /**
     * Produces the dialect's DROP PRIMARY KEY DDL for the given key as a single string.
     */
    private static String generateStatement(DbTableKey pk) {
      DdlBuilder builder = DatabaseDialogsHelper.createDdlBuilder(pk.getProject());
      DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(pk);
      dialect.sqlDropPrimaryKey(builder, pk);
      return DatabaseDialogsHelper.concatQueries(builder);
    }
  }

  /**
   * Drops the foreign keys that involve the first selected column; update shows it only when that
   * column is marked foreign.
   */
  static class DropForeignKeyAction extends DumbAwareAction {
    DropForeignKeyAction() {
      super("Foreign Key", "Drop foreign key from selected column", DatabaseIcons.BlueKey);
    }

    public void update(AnActionEvent e) {
      DbColumnElement column = ContainerUtil.getFirstItem(getSelectedElementsByType(e.getDataContext(), DbColumnElement.class));
      boolean enabled = column != null && DbImplUtil.canConnectTo(column) && DbImplUtil.getDatabaseDialect(column).supportsDropForeignKey() &&
                        column.isForeign();
      e.getPresentation().setEnabledAndVisible(enabled);
    }

    public void actionPerformed(AnActionEvent e) {
      DbColumnElement column = ContainerUtil.getFirstItem(getSelectedElementsByType(e.getDataContext(), DbColumnElement.class));
      if (column == null) return;
      DeleteDialog dialog = new DeleteDialog(column.getProject(), DbImplUtil.getDatabaseDialect(column), getStatement(column));
      dialog.show();
      if (dialog.isOK()) {
        DatabaseRefactoringHandler handler = new DatabaseRefactoringHandler(column.getDataSource()).setStatement(dialog.getStatement());
        // Only the column's parent table is reloaded; the referenced tables are not added here.
        handler.getContext().addToSelection(column.getDbParent());
        handler.runStatements();
      }
    }

    /**
     * Emits one drop statement for every foreign key of the owning table whose column names
     * include this column, and newStatement separates them. A column in two composite keys gives
     * two statements. A column with no parent table gives an empty builder.
     */
    private static String getStatement(DbColumnElement column) {
      DdlBuilder builder = DatabaseDialogsHelper.createDdlBuilder(column.getProject());
      DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(column);
      DbTableElement table = column.getDbParent();
      if (table != null) {
        for (DbForeignKey key : table.getForeignKeys()) {
          if (DatabaseTableKey.containsColumn(column.getName(), key.getColumnNames())) {
            dialect.sqlDropForeignKey(builder, key.getName(), table).newStatement();
          }
        }
      }
      return DatabaseDialogsHelper.concatQueries(builder);
    }
  }

  /**
   * Opens the column modification dialog for exactly one selected column of a plain table.
   */
  public static class ModifyColumnAction extends DumbAwareAction {

    protected ModifyColumnAction() {
      super("Modify Column", "Modify Column", null);
    }

    @Override
    public void update(AnActionEvent e) {
      Set<DbColumnElement> columns = getSelectedElementsByType(e.getDataContext(), DbColumnElement.class);
      // Selecting several columns yields null, which hides the action.
      DbColumnElement columnElement = columns.size() == 1 ? ContainerUtil.getFirstItem(columns) : null;
      DbTableElement table = columnElement != null ? columnElement.getTable() : null;
      boolean enabled = table != null && DbImplUtil.canConnectTo(columnElement) && table.getTableType() == TableType.TABLE;
      // Visibility and enabled state are set apart, so a single column with nothing to modify
      // still shows the item, greyed out.
      e.getPresentation().setVisible(enabled);
      e.getPresentation().setEnabled(enabled && ModifyColumnDialog.canDoAnything(columnElement));
    }

    public void actionPerformed(AnActionEvent e) {
      DbColumnElement column = ContainerUtil.getFirstItem(getSelectedElementsByType(e.getDataContext(), DbColumnElement.class));
      if (column == null) return;
      DbTableElement table = column.getDbParent();
      if (table == null) return;
      // No statement is run here after the dialog closes, unlike the other actions.
      ModifyColumnDialog dialog = new ModifyColumnDialog(table, column);
      // The dialog title reuses the action's current presentation text.
      dialog.setTitle(e.getPresentation().getText());
      dialog.show();
    }
  }

}
