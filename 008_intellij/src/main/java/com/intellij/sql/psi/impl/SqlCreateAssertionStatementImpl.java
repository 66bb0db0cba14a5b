/*
 * PSI element for a CREATE ASSERTION statement that can be built from a parsed AST node or from a
 * stub. The stubbed-definition base class does the shared work. This subclass only names the
 * reference type its name uses and routes visitors to the assertion callback.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlCreateAssertionStatement;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;
import com.intellij.sql.psi.stubs.SqlStubbedDefinitionImpl;

import org.jetbrains.annotations.NotNull;

public class SqlCreateAssertionStatementImpl extends SqlStubbedDefinitionImpl<SqlNamedElementStub<?>> implements SqlCreateAssertionStatement {
  public SqlCreateAssertionStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * Builds the element from stub data instead of a tree node, and tags it with the CREATE
   * ASSERTION composite element type.
   */
  public SqlCreateAssertionStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_CREATE_ASSERTION_STATEMENT);
  }

  /**
   * Tells the base class that this definition's name is an assertion reference.
   */
  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlElementTypes.SQL_ASSERTION_REFERENCE;
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateAssertionStatement(this);
  }
}
