/*
 * PSI element for a SQL drop statement. The first reference-expression child is the object being
 * dropped, and its reference element type gives the kind of object. When that kind is INDEX, a
 * table-reference child serves as context, and while resolving the dropped name the scope
 * processing goes through that table reference instead of the inherited lookup.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDbElementType;
import com.intellij.sql.psi.SqlDropStatement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlDropStatementImpl extends SqlCompositeElement implements SqlDropStatement {

  public SqlDropStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlDropStatement(this);
  }

  public SqlReferenceExpression getTargetExpression() {
    // The first reference-expression child is taken as the dropped object, so it must come before
    // any other reference child.
    return (SqlReferenceExpression)findChildByClass(SqlReferenceExpression.class);
  }

  public SqlReferenceExpression getTargetContextExpression() {
    DbElementType type = getTargetType();
    // Only an index drop has a context, namely the child whose node type is SQL_TABLE_REFERENCE;
    // every other kind returns null.
    if (type == DbElementType.INDEX) {
      return (SqlReferenceExpression)findChildByType(SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
    }

    return null;
  }

  @Nullable
  private DbElementType getTargetType() {
    SqlReferenceExpression target = getTargetExpression();
    return target == null ? null : target.getReferenceElementType().getTargetType();
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    SqlReferenceExpression contextExpression = getTargetContextExpression();
    // Resolving anything other than the dropped name, or a drop without a context, uses the
    // inherited processing.
    if (lastParent != getTargetExpression() || contextExpression == null) {
      return super.processImplicitContextDeclarations(processor, state, lastParent, place);
    }

    // Declarations reachable through the table reference are offered to the processor.
    SqlImplUtil.processQualifier(contextExpression, processor, state, place);
    
    // The result is decided by comparing the target type with SqlDbElementType.INDEX alone.
    return getTargetType() == SqlDbElementType.INDEX;
  }
}
