/*
 * Tree element whose only own behaviour is routing visitors to visitSqlHavingClause; everything
 * else comes from SqlCompositeElement.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlHavingClause;
import com.intellij.sql.psi.SqlVisitor;

public class SqlHavingClauseImpl extends SqlCompositeElement implements SqlHavingClause {
  public SqlHavingClauseImpl(ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlHavingClause(this);
  }
}
