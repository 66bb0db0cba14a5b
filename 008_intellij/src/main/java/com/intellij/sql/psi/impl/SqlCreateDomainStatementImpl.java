/*
 * PSI element for a CREATE DOMAIN statement, built from an AST node or a stub. Besides the
 * name-reference type and visitor dispatch, it exposes the domain's underlying data type by
 * searching the statement's direct children.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateDomainStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateDomainStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateDomainStatement {

	public SqlCreateDomainStatementImpl(@NotNull ASTNode node) {
		super(node);
	}

	/**
	 * Stub-based construction, tagged with the CREATE DOMAIN composite element type.
	 */
	public SqlCreateDomainStatementImpl(SqlNamedElementStub<?> stub) {
		super(stub, SqlCompositeElementTypes.SQL_CREATE_DOMAIN_STATEMENT);
	}

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlElementTypes.SQL_DOMAIN_REFERENCE;
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateDomainStatement(this);
  }

  /**
   * Returns the first direct child that is a SqlTypeElement, such as the INTEGER in CREATE DOMAIN
   * d AS INTEGER. It returns null when no type element was parsed.
   */
  @Override
  public SqlTypeElement getTypeElement() {
    return (SqlTypeElement) findChildByClass(SqlTypeElement.class);
  }
}
