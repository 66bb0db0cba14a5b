/*
 * Presents a CREATE TABLE statement as a table of the database model. Its columns, keys, indices
 * and foreign keys are read from the SQL, alongside the data source, schema and catalog the table
 * belongs to.
 */
package com.intellij.sql.psi;

import com.intellij.persistence.database.DataSourceInfo;
import com.intellij.persistence.database.DatabaseTableKeyInfo;
import com.intellij.persistence.database.TableType;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface SqlCreateTableStatement extends SqlCreateStatement, SqlDefinition, com.intellij.persistence.database.DatabaseTableLongInfo {
  /** The declared name (the definition's and the database object's name are one). */
  @Override
  String getName();

  DataSourceInfo getDataSource();
  TableType getTableType();
  String getRemarks();
  /**
   * Columns come back as SQL column definitions, so callers can also reach their column-level
   * constraints.
   */
  List<SqlColumnDefinition> getColumns();
  List<SqlTableKeyDefinition> getDeclaredPrimaryKeys();
  List<SqlForeignKeyDefinition> getDeclaredForeignKeys();
  List<SqlTableKeyDefinition> getDeclaredIndices();
  DatabaseTableKeyInfo getPrimaryKey();
  List<SqlForeignKeyDefinition> getForeignKeys();
  List<SqlForeignKeyDefinition> getExportedKeys();
  List<DatabaseTableKeyInfo> getIndices();
  String getSchema();
  String getCatalog();
}
