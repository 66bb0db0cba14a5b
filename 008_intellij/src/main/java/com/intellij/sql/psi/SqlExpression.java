/*
 * The common type of SQL expressions, with a shared empty array and the SQL type of the
 * expression's value.
 */
package com.intellij.sql.psi;

/** Written from its callers in this project: only the members that they use. */
public interface SqlExpression extends SqlElement {
  SqlExpression[] EMPTY_ARRAY = new SqlExpression[0];

  /** The SQL type of the expression's value; SqlType.UNKNOWN when it cannot be told. */
  SqlType getSqlType();

  /** The same as getSqlType. */
  default SqlType getSqlType_2() {
    return getSqlType();
  }
}
