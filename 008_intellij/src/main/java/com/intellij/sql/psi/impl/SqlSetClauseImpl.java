/*
 * Tree element for a SET clause whose only added behaviour is routing visitors to their
 * visitSqlSetClause callback.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlSetClause;
import com.intellij.sql.psi.SqlVisitor;

public class SqlSetClauseImpl extends SqlCompositeElement implements SqlSetClause {
  public SqlSetClauseImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlSetClause(this);
  }
}
