package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlSelectStatement extends SqlStatement {
  /** The query the statement runs. */
  SqlQueryExpression getQueryExpression();
}
