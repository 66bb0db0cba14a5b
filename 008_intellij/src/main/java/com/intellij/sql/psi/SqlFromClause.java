package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlFromClause extends SqlClause {
  /** The expression after FROM: a table reference, a join or a list of them. */
  SqlExpression getFromExpression();
}
