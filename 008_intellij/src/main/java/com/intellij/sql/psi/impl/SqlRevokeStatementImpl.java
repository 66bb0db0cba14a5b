/*
 * Represents a `REVOKE` statement and resolves the names in its reference list against the object
 * named after `ON`.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlRevokeStatement;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.Nullable;

public class SqlRevokeStatementImpl extends SqlCompositeElement implements SqlRevokeStatement {
  public SqlRevokeStatementImpl(ASTNode node) { super(node); }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlRevokeStatement(this);
  }

  @Nullable
  @Override
  public SqlReferenceExpression getTargetContextExpression() {
    PsiElement on = findChildByType(SqlTokens.SQL_ON);
    // Finds the first reference expression to the right of the `ON` keyword. With no `ON` there is
    // no target and the result is null.
    return on == null ? null : SqlImplUtil.getSiblingToTheRightOfType(on, SqlReferenceExpression.class, true);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor,
                                                    ResolveState state,
                                                    PsiElement lastParent,
                                                    PsiElement place) {
    SqlReferenceExpression qualExpr = getTargetContextExpression();

    // Only lookups coming up from the reference list are resolved against the `ON` target. Every
    // other position, and a statement without a target, uses the inherited context.
    if (lastParent instanceof SqlReferenceList && qualExpr != null) {
      return SqlImplUtil.processQualifier(qualExpr, processor, state, place);
    }
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
