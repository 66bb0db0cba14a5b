/*
 * PSI element for an ALTER statement, built either from a syntax tree or from a stub, that can
 * find the altered object either way. During resolution it offers the altered object's members,
 * and those of its qualifier, to references inside the statement, then falls back to the inherited
 * lookup. Subclasses narrow the stub lookup by overriding the expected reference element type.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.psi.DbElementType;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.sql.psi.SqlAlterStatement;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedCompositeElement;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlAlterStatementImpl extends SqlStubbedCompositeElement<SqlNamedElementStub<?>> implements SqlAlterStatement {
  public SqlAlterStatementImpl(ASTNode node) {
    super(node);
  }

  protected SqlAlterStatementImpl(SqlNamedElementStub<?> stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  public SqlAlterStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub, stub.getStubType());
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlAlterStatement(this);
  }

  @Nullable
  protected SqlReferenceElementType getExpectedTargetReferenceElementType() {
    return null;
  }

  public SqlReferenceExpression getAlterTargetReference() {
    // With a stub, the target comes from the stored name reference without loading the tree;
    // otherwise the first reference expression child is used.
    SqlNamedElementStub<?> stub = getStub();
    if (stub != null) {
      return stub.getNameReference(getExpectedTargetReferenceElementType());
    }
    return (SqlReferenceExpression)findChildByClass(SqlReferenceExpression.class);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    final SqlReferenceExpression targetRef = getAlterTargetReference();

    // Skipped when resolution starts inside the target reference itself, so the target's own name
    // is not resolved against its members.
    if (lastParent != targetRef && targetRef != null) {
      if (!SqlImplUtil.processQualifier(targetRef, processor, state, place)) return false;

      // Inside an alter-table instruction, a reference whose target kind has the altered object's
      // kind as its parent kind stops the walk once the target's members have been offered.
      if (place.getParent() instanceof SqlAlterTableInstructionImpl) {
        DbElementType type = place instanceof SqlReferenceExpression ? ((SqlReferenceExpression)place).getReferenceElementType().getTargetType() : null;
        if (type != null && type.getParentType() == targetRef.getReferenceElementType().getTargetType()) {
          return false;
        }
      }

      SqlExpression qualifier = targetRef.getQualifierExpression();
      if (qualifier instanceof SqlReferenceExpression &&
          !SqlImplUtil.processQualifier((SqlReferenceExpression)qualifier, processor, state, place)) {
        return false;
      }
    }
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
