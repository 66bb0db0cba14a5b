package com.intellij.sql.psi;

import com.intellij.persistence.database.DatabaseColumnInfo;
import com.intellij.persistence.database.DatabaseForeignKeyInfo;
import com.intellij.persistence.database.DatabaseTableLongInfo;

/** Written from its callers in this project: only the members that they use. */
public interface SqlForeignKeyDefinition extends SqlDefinition, SqlTableKeyDefinition, DatabaseForeignKeyInfo {
  /** The declared name (the definition's and the database object's name are one). */
  @Override
  String getName();

  SqlForeignKeyDefinition[] EMPTY_ARRAY = new SqlForeignKeyDefinition[0];

  com.intellij.util.ArrayFactory<SqlForeignKeyDefinition> ARRAY_FACTORY = count -> count == 0 ? EMPTY_ARRAY : new SqlForeignKeyDefinition[count];

  default String getRefTableName() { return null; }
  default String getRefTableSchema() { return null; }
  default String getRefTableCatalog() { return null; }
  default String[] getRefColumnNames() { return null; }
  default DatabaseTableLongInfo getRefTable() { return null; }
  default DatabaseColumnInfo getRefColumn(int p0) { return null; }
  default DatabaseForeignKeyInfo.RuleAction getDeleteRule() { return null; }
  default DatabaseForeignKeyInfo.RuleAction getUpdateRule() { return null; }
  default DatabaseForeignKeyInfo.Deferrability getDeferrability() { return null; }
  default <R> R getStub() { return null; }
}
