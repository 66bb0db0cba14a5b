/*
 * USE-database statement node that can be backed either by a parsed AST or by an index stub.
 * getDbReference answers from whichever backing is present. Visitors receive it through their
 * generic statement callback.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedCompositeElement;
import com.intellij.sql.psi.stubs.SqlUseDatabaseStatementElementType;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class SqlUseDatabaseStatement extends SqlStubbedCompositeElement<SqlNamedElementStub<SqlUseDatabaseStatement>> implements SqlStatement, StubBasedPsiElement<SqlNamedElementStub> {
  public SqlUseDatabaseStatement(@NotNull final ASTNode astNode) {
    super(astNode);
  }

  public SqlUseDatabaseStatement(SqlNamedElementStub<SqlUseDatabaseStatement> stub) {
    // The stub carries its own element type, so no fixed type is named here.
    super(stub, stub.getStubType());
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlStatement(this);
  }

  @Nullable
  public SqlReferenceExpression getDbReference() {
    SqlNamedElementStub<SqlUseDatabaseStatement> stub = getStub();

    // When stub-backed, the reference is rebuilt from the stub using the reference type declared
    // by its element type, which must be a SqlUseDatabaseStatementElementType or the cast throws.
    if (stub != null) {
      return stub.getNameReference(((SqlUseDatabaseStatementElementType)stub.getStubType()).getReferenceType());
    }

    // AST-backed case: the first reference child, or null if the statement names no database.
    return findChildByClass(SqlReferenceExpression.class);
  }
}
