/*
 * A parenthesized expression, unwrapped to the inner expression by getExpression.
 */
package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlParenthesizedExpression extends SqlExpression {
  SqlExpression getExpression();
}
