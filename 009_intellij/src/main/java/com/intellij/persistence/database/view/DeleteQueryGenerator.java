/*
 * Turns a selection of database elements from one data source into the DDL statements that drop
 * them. The constructor sorts the selection into tables, procedures, columns and table keys.
 * generateQueries asks DeleteTableHelper for a deletion order, then emits foreign key drops, then
 * table, view and sequence drops, then column and index drops for tables not already dropped, and
 * finally procedure drops. Each group is built in its own DdlBuilder, so the order of the returned
 * list follows these groups. If the order check rejects the tables, the user is notified and
 * nothing is generated.
 */
package com.intellij.persistence.database.view;

import com.intellij.javaee.dataSource.DatabaseProcedure;
import com.intellij.javaee.module.view.dataSource.DataSourceUiUtil;
import com.intellij.openapi.project.Project;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;
import com.intellij.persistence.database.DbImplUtil;
import com.intellij.persistence.database.DdlBuilder;
import com.intellij.persistence.database.TableType;
import com.intellij.persistence.database.dialects.DatabaseDialect;
import com.intellij.persistence.database.psi.DbColumnElement;
import com.intellij.persistence.database.psi.DbDataSourceElement;
import com.intellij.persistence.database.psi.DbElement;
import com.intellij.persistence.database.psi.DbForeignKey;
import com.intellij.persistence.database.psi.DbProcedureElement;
import com.intellij.persistence.database.psi.DbTableElement;
import com.intellij.persistence.database.psi.DbTableKey;
import com.intellij.util.Function;
import com.intellij.util.containers.ContainerUtil;
import com.intellij.util.containers.Convertor;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;
import java.util.TreeSet;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/**
 * Represents a delete query generator
 */
public class DeleteQueryGenerator {

  private final DbDataSourceElement myDataSource;
  /**
   * Linked sets keep the selection order and drop duplicate elements.
   */
  private final Set<DbTableElement> myTables;
  private final Set<DbProcedureElement> myProcedures;
  private final Set<DbColumnElement> myColumns;
  private final Set<DbTableKey> myIndices;

  public DeleteQueryGenerator(DbDataSourceElement dataSource, Collection<DbElement> elements) {
    myDataSource = dataSource;
    myTables = new LinkedHashSet<>();
    myProcedures = new LinkedHashSet<>();
    myColumns = new LinkedHashSet<>();
    myIndices = new LinkedHashSet<>();
    // The checks are separate ifs, so an element that is of several of these types goes into each
    // matching set.
    for (DbElement e : elements) {
      if (e instanceof DbTableElement) {
        myTables.add((DbTableElement)e);
      }
      if (e instanceof DbProcedureElement) {
        myProcedures.add((DbProcedureElement)e);
      }
      if (e instanceof DbColumnElement) {
        myColumns.add((DbColumnElement)e);
      }
      if (e instanceof DbTableKey) {
        myIndices.add((DbTableKey)e);
      }
    }
  }

  /**
   * return queries to delete tables, views, sequences or columns
   *
   * @return queries
   */
  public List<String> generateQueries() {
    ArrayList<String> result = new ArrayList<>();
    final Project project = myDataSource.getProject();
    DatabaseDialect dialect = DbImplUtil.getDatabaseDialect(myDataSource);
    // This one flag turns on the constraint check in getDeletionOrder and also decides whether
    // foreign key drop statements are emitted.
    final boolean checkConstraints = dialect.supportsDropForeignKey();
    List<DatabaseTableLongInfo> tablesDeletionOrder;
    try {
      // Tables whose element has no DatabaseTableLongInfo delegate map to null and are left out of
      // the list, since the ordering reads every table's keys.
      tablesDeletionOrder =
              DeleteTableHelper.getDeletionOrder(ContainerUtil.mapNotNull(myTables, new Function<DbTableElement, DatabaseTableLongInfo>() {
                @Nullable
                @Override
                public DatabaseTableLongInfo fun(@NotNull DbTableElement element) {
                  Object delegate = element.getDelegate();
                  return delegate instanceof DatabaseTableLongInfo ? (DatabaseTableLongInfo)delegate : null;
                }
              }), checkConstraints);
    }
    catch (UnsupportedOperationException e) {
      DataSourceUiUtil
              .showNotification(project, "Deletion for dataSource " + myDataSource.getName() + " failed", e.getMessage(), true);
      return Collections.emptyList();
    }
    DdlBuilder builder = DatabaseDialogsHelper.createDdlBuilder(project);
    // Foreign key drops get a builder of their own so that every one of them lands in the result
    // before the first table drop.
    DdlBuilder keyBuilder = DatabaseDialogsHelper.createDdlBuilder(project);
    for (DatabaseTableLongInfo table : tablesDeletionOrder) {
      TableType type = table.getTableType();
      if (type == TableType.TABLE) {
        for (DatabaseForeignKeyInfo keyInfo : table.getForeignKeys()) {
          if (checkConstraints) {
            dialect.sqlDropForeignKey(keyBuilder, keyInfo.getName(), table).newStatement();
          }
        }
        dialect.sqlDropTable(builder, table, false, false).newStatement();
      }
      else if (type == TableType.VIEW && dialect.supportsDropView()) {
        dialect.sqlDropView(builder, table, false).newStatement();
      }
      else if (type == TableType.SEQUENCE && dialect.supportsDropSequence()) {
        dialect.sqlDropSequence(builder, table, false).newStatement();
      }
    }
    result.addAll(keyBuilder.getResults());
    result.addAll(builder.getResults());
    // Passing the ordered tables lets the column and index pass skip tables whose delegate is
    // already being dropped.
    result.addAll(
            generateDropColumnsAndIndexQueries(project, dialect, new LinkedHashSet<>(tablesDeletionOrder)).getResults()
    );


    DdlBuilder procedureBuilder = DatabaseDialogsHelper.createDdlBuilder(project);
    // Procedures are dropped last, each through the procedure delegate of its element.
    if (dialect.supportsDropProcedure()) {
      for (DbProcedureElement p : myProcedures) {
        dialect.sqlDropProcedure(procedureBuilder, (DatabaseProcedure)p.getDelegate()).newStatement();
      }
    }
    result.addAll(procedureBuilder.getResults());
    return result;
  }

  private DdlBuilder generateDropColumnsAndIndexQueries(Project project,
                                                        DatabaseDialect dialect, Set<DatabaseTableLongInfo> alreadyDroppedTables) {
    DdlBuilder builder = DatabaseDialogsHelper.createDdlBuilder(project);
    // With no selected columns or keys, an empty builder is returned, so this group adds nothing.
    if (myColumns.isEmpty() && myIndices.isEmpty()) return builder;
    if (dialect.supportsDropIndex()) {
      // Each selected key is dropped on its parent table unless that table is already being
      // dropped whole.
      for (DbTableKey index : myIndices) {
        DbTableElement table = (DbTableElement)index.getParent();
        if (!alreadyDroppedTables.contains(table.getDelegate())) {
          dialect.sqlDropIndex(builder, (DatabaseTableInfo)table.getDelegate(), index.getName(), true).newStatement();
        }
      }
    }
    // Groups the selected columns by their parent table, so each table is handled once with all of
    // its selected columns.
    Map<DbTableElement, Set<DbColumnElement>> classify = ContainerUtil.classify(myColumns.iterator(), new Convertor<DbColumnElement, DbTableElement>() {
      @Override
      public DbTableElement convert(DbColumnElement o) {
        return o.getDbParent();
      }
    });
    for (Map.Entry<DbTableElement, Set<DbColumnElement>> entry : classify.entrySet()) {
      DbTableElement table = entry.getKey();
      Set<DbColumnElement> columns = entry.getValue();
      // Case-insensitive sets let "ID" and "id" count as the same column when matching key
      // columns.
      Set<String> columnNames = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
      for (DbColumnElement c : columns) {
        columnNames.add(c.getName());
      }
      if (dialect.supportsDropForeignKey()) {
        for (DbForeignKey key : table.getForeignKeys()) {
          Set<String> fkCols = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
          Collections.addAll(fkCols, key.getColumnNames());
          // A foreign key is dropped only when every one of its columns is being removed. For
          // example, with columns {a, b} selected, a key on (a) is dropped but a key on (a, c) is
          // kept.
          if (columnNames.containsAll(fkCols)) {
            dialect.sqlDropForeignKey(builder, key.getName(), table).newStatement();
          }
        }
      }
      // Records the indexes already dropped for this table so the same index is not emitted twice
      // in this loop.
      Set<DbTableKey> droppedIndices = new LinkedHashSet<>();
      if (dialect.supportsDropIndex()) {
        for (DbTableKey index : table.getIndices()) {
          Set<String> indexCols = new TreeSet<>(String.CASE_INSENSITIVE_ORDER);
          Collections.addAll(indexCols, index.getColumnNames());
          if (columnNames.containsAll(indexCols) && !droppedIndices.contains(index)) {
            dialect.sqlDropIndex(builder, table, index.getName(), false).newStatement();
            droppedIndices.add(index);
          }
        }
      }
      if (!alreadyDroppedTables.contains(table.getDelegate())) {
        // When the selection covers every column and the dialect cannot hold a table with no
        // columns, the whole table is dropped instead. For example, a table with 3 columns and all
        // 3 selected gets one DROP TABLE statement.
        if (table.getColumns().size() == columns.size() && !dialect.supportsEmptyTables()) {
          dialect.sqlDropTable(builder, table.getDelegate(), false, false).newStatement();
        }
        else if (dialect.supportsDropColumn()){
          for (DbElement column : columns) {
            // Columns whose delegate is not column info produce no statement.
            if (column.getDelegate() instanceof DatabaseColumnInfo) {
              dialect.sqlDropColumn(builder, (DatabaseColumnInfo)column.getDelegate()).newStatement();
            }
          }
        }    
      }
    }
    return builder;
  }

}
