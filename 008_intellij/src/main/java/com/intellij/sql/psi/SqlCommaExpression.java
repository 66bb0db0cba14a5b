package com.intellij.sql.psi;

/**
 * A parenthesized, comma-separated list of expressions, such as a row of VALUES.
 */
public interface SqlCommaExpression extends SqlExpression, SqlExpressionList {
}
