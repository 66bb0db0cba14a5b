/*
 * A VALUES expression that feeds its expressions to a Processor, which may stop early by returning
 * false.
 */
package com.intellij.sql.psi;

import com.intellij.util.Processor;

/** Written from its callers in this project: only the members that they use. */
public interface SqlValuesExpression extends SqlExpression {
  boolean processExpressions(Processor<SqlExpression> processor);
}
