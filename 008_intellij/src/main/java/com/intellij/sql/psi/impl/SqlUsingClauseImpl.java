/*
 * USING clause node whose content accessor returns its first child reference list, or null when
 * the clause has none.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlUsingClause;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlUsingClauseImpl extends SqlCompositeElement implements SqlUsingClause {
  public SqlUsingClauseImpl(@NotNull final ASTNode node) {
    super(node);
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlUsingClause(this);
  }

  public SqlReferenceList getReferenceList() {
    return findChildByClass(SqlReferenceList.class);
  }
}
