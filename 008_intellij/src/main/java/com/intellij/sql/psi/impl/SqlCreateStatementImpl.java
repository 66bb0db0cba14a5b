/*
 * Generic PSI element for CREATE statements whose definition type is a type parameter. Its stub
 * carries the name-reference type, so no fixed reference type is set in this class.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCreateStatement;
import com.intellij.sql.psi.SqlDefinition;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlGenericDefinitionStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateStatementImpl<T extends SqlDefinition> extends SqlStubbedDefinitionImpl<SqlGenericDefinitionStub<T>>
		implements SqlCreateStatement {
	public SqlCreateStatementImpl(@NotNull ASTNode node) {
		super(node);
	}

	/**
	 * Unlike the specific statements, no element type is passed here, only the stub.
	 */
	public SqlCreateStatementImpl(SqlGenericDefinitionStub<T> stub) {
		super(stub);
	}


  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateStatement(this);
  }

  /**
   * Reads the expected reference type from the stub. For an element built from an AST node there
   * is no stub, so this returns null.
   */
  @Override
	protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    SqlGenericDefinitionStub stub = (SqlGenericDefinitionStub) getStub();
    if (stub != null) return stub.getReferenceType();

    return null;
  }
}
