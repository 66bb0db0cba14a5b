/*
 * PSI element for a CREATE SCHEMA statement, built from an AST node or a stub. It narrows the name
 * element to a reference expression. From that reference's qualifier it reads the catalog the
 * schema is created in.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateSchemaStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

public class SqlCreateSchemaStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateSchemaStatement {
	public SqlCreateSchemaStatementImpl(ASTNode node) {
		super(node);
	}

	public SqlCreateSchemaStatementImpl(SqlNamedElementStub<?> stub) {
		super(stub, SqlCompositeElementTypes.SQL_CREATE_SCHEMA_STATEMENT);
	}

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlElementTypes.SQL_SCHEMA_REFERENCE;
  }

  /**
   * Casts the base name element to a reference expression. A name element of any other type would
   * throw ClassCastException here.
   */
  @Override
  public SqlReferenceExpression getNameElement() {
    return (SqlReferenceExpression) super.getNameElement();
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateSchemaStatement(this);
  }


  /**
   * For CREATE SCHEMA cat.sch the name reference's qualifier is cat, so this returns "cat". An
   * unqualified name, a missing name element or a non-reference qualifier yields null.
   */
  @Override
  public String getCatalog() {
    SqlReferenceExpression nameElement = getNameElement();
    SqlExpression qualifier = nameElement == null ? null : nameElement.getQualifierExpression();

    return qualifier instanceof SqlReferenceExpression ? ((SqlReferenceExpression) qualifier).getName() : null;
  }
}
