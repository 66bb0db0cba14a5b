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

  default <R> R getStubType() { return null; }
  default DataSourceInfo getDataSource() { return null; }
  default TableType getTableType() { return null; }
  default String getRemarks() { return null; }
  default SqlColumnAliasDefinition[] getColumnAliases() { return null; }
  default List<DatabaseColumnInfo> getColumns() { return null; }
  default DatabaseTableKeyInfo getPrimaryKey() { return null; }
  default SqlExpression getExpression() { return null; }
  default <R> R getStub() { return null; }
  default List<DatabaseForeignKeyInfo> getForeignKeys() { return null; }
  default List<DatabaseForeignKeyInfo> getExportedKeys() { return null; }
  default List<DatabaseTableKeyInfo> getIndices() { return null; }
  default String getSchema() { return null; }
  default String getCatalog() { return null; }
}
