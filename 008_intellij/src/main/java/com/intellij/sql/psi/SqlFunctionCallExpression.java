/*
 * Gives a function call's name reference, its arguments, the dialect's definition of the called
 * function, and the object kind that a reference inside the call is expected to target.
 */
package com.intellij.sql.psi;

import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.sql.dialects.functions.SqlFunctionDefinition;

/** Written from its callers in this project: only the members that they use. */
public interface SqlFunctionCallExpression extends SqlExpression {
  /** The reference to the called function. */
  SqlReferenceExpression getNameElement();

  /** The argument list, or null when the call has none. */
  SqlExpressionList getParameterList();

  SqlFunctionDefinition getFunctionDefinition();
  DbElementType getExpectedReferenceTargetType(SqlElement referenceElement);
}
