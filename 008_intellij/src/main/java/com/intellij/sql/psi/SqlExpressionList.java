package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlExpressionList extends SqlElement {
  /** The expressions of the list, in source order. */
  SqlExpression[] getExpressions();
}
