// Generated from this project's calls; remove this line before editing by hand.
package com.intellij.sql.psi;

import com.intellij.sql.psi.impl.SqlCompositeElement;

/** Written from its callers in this project: only the members that they use. */
public class SqlVisitor {
  public void visitSqlParameter(SqlParameter p0) { }
  public void visitSqlExpression(SqlCompositeElement p0) { }
  public void visitSqlLiteralExpression(SqlCompositeElement p0) { }
  public void visitSqlStringLiteralExpression(SqlCompositeElement p0) { }
}
