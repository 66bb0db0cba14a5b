package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.stubs.IStubElementType;
import com.intellij.sql.psi.SqlColumnDefinition;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTableKeyDefinition;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.stubs.SqlColumnDefinitionStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

/**
 * A column definition: a name, a type and the column's constraints. Built from a stub, it answers
 * type and nullability from the stub.
 */
public class SqlColumnDefinitionImpl extends SqlStubbedDefinitionImpl<SqlColumnDefinitionStub> implements SqlColumnDefinition {
  public SqlColumnDefinitionImpl(@NotNull ASTNode node) {
    super(node);
  }

  public SqlColumnDefinitionImpl(SqlColumnDefinitionStub stub) {
    super(stub, SqlCompositeElementTypes.SQL_COLUMN_DEFINITION);
  }

  protected SqlColumnDefinitionImpl(SqlColumnDefinitionStub stub, @NotNull IStubElementType nodeType) {
    super(stub, nodeType);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlCompositeElementTypes.SQL_COLUMN_REFERENCE;
  }

  @Override
  public SqlTypeElement getTypeElement() {
    SqlColumnDefinitionStub stub = getStub();
    if (stub != null) return stub.getTypeElement();
    return findChildByClass(SqlTypeElement.class);
  }

  @Override
  public boolean isNullable() {
    SqlColumnDefinitionStub stub = getStub();
    if (stub != null) return stub.isNullable();
    if (getNode().findChildByType(SqlCompositeElementTypes.SQL_NOT_NULL_CONSTRAINT_DEFINITION) != null) return false;
    for (SqlTableKeyDefinition key : findChildrenByClass(SqlTableKeyDefinition.class)) {
      if (key.getNode().getElementType() == SqlCompositeElementTypes.SQL_PRIMARY_KEY_DEFINITION) return false;
    }
    return true;
  }
}
