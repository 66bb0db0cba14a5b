package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlCreateIndexStatement extends SqlCreateStatement, SqlTableKeyDefinition {
  default <R> R getStub() { return null; }
  default String getTableName() { return null; }
  default String[] getColumnNames() { return null; }
  default SqlReferenceExpression getTableReference() { return null; }
  default SqlReferenceExpression[] getColumnReferences() { return null; }
}
