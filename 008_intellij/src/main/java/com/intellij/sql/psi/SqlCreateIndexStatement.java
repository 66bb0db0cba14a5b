/*
 * A CREATE INDEX statement that is also a key definition; it gives its table and columns both as
 * names and as references.
 */
package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlCreateIndexStatement extends SqlCreateStatement, SqlTableKeyDefinition {
  String getTableName();
  String[] getColumnNames();
  SqlReferenceExpression getTableReference();
  SqlReferenceExpression[] getColumnReferences();
}
