package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlCreateSchemaStatement extends SqlCreateStatement, com.intellij.persistence.database.DatabaseSchemaInfo {
  SqlReferenceExpression getNameElement();
  default String getCatalog() { return null; }
}
