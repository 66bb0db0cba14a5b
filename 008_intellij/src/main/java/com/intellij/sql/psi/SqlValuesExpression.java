// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi;

import com.intellij.util.Processor;

/** Written from its callers in this project: only the members that they use. */
public interface SqlValuesExpression {
  default boolean processExpressions(Processor<SqlExpression> p0) { return false; }
}
