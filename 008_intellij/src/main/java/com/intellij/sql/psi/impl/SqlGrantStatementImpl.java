/*
 * Grant statement element that ties name lookup in its reference list to the object named after
 * the ON keyword. getTargetContextExpression locates that object, and
 * processImplicitContextDeclarations hands it to SqlImplUtil.processQualifier when the lookup
 * comes from the reference list. In every other case it defers to the inherited behaviour.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlGrantStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlTokens;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.Nullable;

public class SqlGrantStatementImpl extends SqlCompositeElement implements SqlGrantStatement {
  public SqlGrantStatementImpl(ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlGrantStatement(this);
  }

  @Nullable
  public SqlReferenceExpression getTargetContextExpression() {
    // The target is the SqlReferenceExpression found to the right of the ON token. A statement
    // without ON has no target and gets null.
    PsiElement on = findChildByType(SqlTokens.SQL_ON);
    if (on != null) {
      return SqlImplUtil.getSiblingToTheRightOfType(on, SqlReferenceExpression.class, true);
    } else {
      return null;
    }
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor,
                                                    ResolveState state,
                                                    PsiElement lastParent,
                                                    PsiElement place) {
    final SqlReferenceExpression contextExpression = getTargetContextExpression();
    // Both conditions must hold: without an ON target there is nothing to qualify by, so the
    // inherited implicit-context lookup runs instead.
    if (lastParent instanceof SqlReferenceList && contextExpression != null) {
      return SqlImplUtil.processQualifier(contextExpression, processor, state, place);
    } else {
      return super.processImplicitContextDeclarations(processor, state, lastParent, place);
    }
  }

}
