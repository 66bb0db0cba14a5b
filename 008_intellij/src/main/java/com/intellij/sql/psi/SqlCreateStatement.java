package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlCreateStatement extends SqlStatement {
  /** What kind of database object the statement creates. */
  com.intellij.persistence.database.psi.DbElementType getDefinitionType();
}
