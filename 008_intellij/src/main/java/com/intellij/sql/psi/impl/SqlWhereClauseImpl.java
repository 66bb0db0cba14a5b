/*
 * WHERE clause node whose only behavior is dispatching to the visitor's WHERE-clause callback.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.SqlWhereClause;

public class SqlWhereClauseImpl extends SqlCompositeElement implements SqlWhereClause {
  public SqlWhereClauseImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlWhereClause(this);
  }

}
