// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlCreateIndexStatement {
  default <R> R getStub() { return null; }
  default String getTableName() { return null; }
  default String[] getColumnNames() { return null; }
  default SqlReferenceExpression getTableReference() { return null; }
  default SqlReferenceExpression[] getColumnReferences() { return null; }
}
