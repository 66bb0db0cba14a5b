/*
 * The select clause of a query, whose items are read as a list of expressions.
 */
package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
import java.util.List;

public interface SqlSelectClause extends SqlClause {
  /** The select list items, in source order. */
  List<SqlExpression> getExpressions();
}
