package com.intellij.sql.psi;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;

/** Written from its callers in this project: only the members that they use. */
public interface SqlFunctionCallExpression extends SqlExpression {
  default SqlFunctionDefinition getFunctionDefinition() { return null; }
  default DbElementType getExpectedReferenceTargetType(SqlElement p0) { return null; }
  default <R> R getNameElement() { return null; }
}
