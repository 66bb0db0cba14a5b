/*
 * Presents a CREATE VIEW statement as a table of the database model. A view then reads like a
 * table, with columns, keys and indices, plus its column aliases and the expression that defines
 * it.
 */
package com.intellij.sql.psi;

import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.TableType;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface SqlCreateViewStatement extends SqlCreateStatement, SqlDefinition, com.intellij.persistence.database.DatabaseTableLongInfo {
  /** The declared name (the definition's and the database object's name are one). */
  @Override
  String getName();

  DataSourceInfo getDataSource();
  TableType getTableType();
  String getRemarks();
  SqlColumnAliasDefinition[] getColumnAliases();
  List<DatabaseColumnInfo> getColumns();
  DatabaseTableKeyInfo getPrimaryKey();
  /**
   * The query expression the view is defined by.
   */
  SqlExpression getExpression();
  List<DatabaseForeignKeyInfo> getForeignKeys();
  List<DatabaseForeignKeyInfo> getExportedKeys();
  List<DatabaseTableKeyInfo> getIndices();
  String getSchema();
  String getCatalog();
}
