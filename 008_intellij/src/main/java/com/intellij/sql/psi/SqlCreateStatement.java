package com.intellij.sql.psi;

import com.intellij.persistence.database.TableType;
import java.util.List;

/** Written from its callers in this project: only the members that they use. */
public interface SqlCreateStatement extends SqlStatement {
  /** What kind of database object the statement creates. */
  com.intellij.persistence.database.psi.DbElementType getDefinitionType();

  default TableType getTableType() { return null; }
  default String getSchema() { return null; }
  default String getCatalog() { return null; }
  default List<? extends com.intellij.persistence.database.DatabaseColumnInfo> getColumns() { return null; }
  default List<? extends com.intellij.persistence.database.DatabaseForeignKeyInfo> getForeignKeys() { return null; }
  default SqlReferenceExpression getTargetContextExpression() { return null; }
  default <R> R getStub() { return null; }
}
