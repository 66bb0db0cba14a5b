/*
 * PSI element for a CREATE COLLATION statement, built from an AST node or a stub. It reports
 * collation references as its name type and dispatches to the collation visitor method. It also
 * declares PsiPresentableMetaData, but no members for that interface are written in this class.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.meta.PsiPresentableMetaData;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateCollationStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateCollationStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateCollationStatement, PsiPresentableMetaData {
	public SqlCreateCollationStatementImpl(@NotNull ASTNode node) {
		super(node);
	}

	/**
	 * Stub-based construction, tagged with the CREATE COLLATION composite element type so the stub
	 * element matches the parsed one.
	 */
	public SqlCreateCollationStatementImpl(SqlNamedElementStub<?> stub) {
		super(stub, SqlCompositeElementTypes.SQL_CREATE_COLLATION_STATEMENT);
	}

  /**
   * A collation's name is expected to be a collation reference.
   */
  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlElementTypes.SQL_COLLATION_REFERENCE;
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateCollationStatement(this);
  }
}
