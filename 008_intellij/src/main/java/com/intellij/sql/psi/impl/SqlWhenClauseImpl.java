/*
 * WHEN clause node whose only behavior is dispatching to the visitor's WHEN-clause callback.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.SqlWhenClause;

public class SqlWhenClauseImpl extends SqlCompositeElement implements SqlWhenClause {
  public SqlWhenClauseImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlWhenClause(this);
  }
}
