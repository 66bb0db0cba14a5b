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

  default DataSourceInfo getDataSource() { return null; }
  default TableType getTableType() { return null; }
  default String getRemarks() { return null; }
  default List<SqlColumnDefinition> getColumns() { return null; }
  default List<SqlTableKeyDefinition> getDeclaredPrimaryKeys() { return null; }
  default List<SqlForeignKeyDefinition> getDeclaredForeignKeys() { return null; }
  default List<SqlTableKeyDefinition> getDeclaredIndices() { return null; }
  default DatabaseTableKeyInfo getPrimaryKey() { return null; }
  default List<SqlForeignKeyDefinition> getForeignKeys() { return null; }
  default List<SqlForeignKeyDefinition> getExportedKeys() { return null; }
  default List<DatabaseTableKeyInfo> getIndices() { return null; }
  default String getSchema() { return null; }
  default String getCatalog() { return null; }
}
