/*
 * Tree element whose only own behaviour is routing visitors to visitSqlGroupByClause; everything
 * else comes from SqlCompositeElement.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlGroupByClause;
import com.intellij.sql.psi.SqlVisitor;

public class SqlGroupByClauseImpl extends SqlCompositeElement implements SqlGroupByClause {
  public SqlGroupByClauseImpl(ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlGroupByClause(this);
  }
}
