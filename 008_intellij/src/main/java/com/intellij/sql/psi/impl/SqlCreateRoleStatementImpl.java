/*
 * PSI element for a CREATE ROLE statement, built from an AST node or a stub. Its only specific
 * behavior is naming role references as the expected name type. Visitors go through whatever
 * accept the base class provides.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateRoleStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateStatement {
	public SqlCreateRoleStatementImpl(@NotNull ASTNode node) {
		super(node);
	}

  public SqlCreateRoleStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_CREATE_ROLE_STATEMENT);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    // The role reference type is taken from SqlCompositeElementTypes, while most siblings take
    // theirs from SqlElementTypes.
    return SqlCompositeElementTypes.SQL_ROLE_REFERENCE;
  }
}
