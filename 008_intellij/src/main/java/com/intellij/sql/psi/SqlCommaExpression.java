package com.intellij.sql.psi;

import java.util.List;

/**
 * A parenthesized, comma-separated list of expressions, such as a row of VALUES.
 */
public interface SqlCommaExpression extends SqlExpression {
  List<SqlExpression> getExpressions();
}
