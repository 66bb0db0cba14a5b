/*
 * PSI element for a CREATE CHARACTER SET statement, built from an AST node or a stub. It differs
 * from its siblings only in the name-reference type it reports and the visitor callback it
 * invokes.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateCharacterSetStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateCharacterSetStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateCharacterSetStatement {
	public SqlCreateCharacterSetStatementImpl(@NotNull ASTNode node) {
		super(node);
	}

	/**
	 * The stub path has no tree node, so the CREATE CHARACTER SET composite element type is
	 * supplied here.
	 */
	public SqlCreateCharacterSetStatementImpl(SqlNamedElementStub<?> stub) {
		super(stub, SqlCompositeElementTypes.SQL_CREATE_CHARACTER_SET_STATEMENT);
	}

  /**
   * The name of a character set definition is a charset reference, the type the base class expects
   * for this element's name.
   */
  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlElementTypes.SQL_CHARSET_REFERENCE;
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateCharacterSetStatement(this);
  }
}
