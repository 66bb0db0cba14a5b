/*
 * Composite PSI element for an INTO clause whose only behaviour is routing visitors to
 * visitSqlIntoClause.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlIntoClause;
import com.intellij.sql.psi.SqlVisitor;

public class SqlIntoClauseImpl extends SqlCompositeElement implements SqlIntoClause {
  public SqlIntoClauseImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlIntoClause(this);
  }
}
