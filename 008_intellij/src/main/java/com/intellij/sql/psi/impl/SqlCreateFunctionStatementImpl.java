/*
 * PSI element for a CREATE FUNCTION statement, layered on the procedure implementation. It reuses
 * the procedure's schema and catalog lookup and its visitor path. It adds a return type, which is
 * read from the RETURNS clause in the tree.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.persistence.database.DatabaseTypedElementInfo;
import com.intellij.psi.PsiElement;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlTypeElement;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

import org.jetbrains.annotations.NotNull;

public class SqlCreateFunctionStatementImpl extends SqlCreateProcedureStatementImpl {
  public SqlCreateFunctionStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  /**
   * Uses the protected procedure constructor so the stub carries the function element type instead
   * of the procedure one.
   */
  public SqlCreateFunctionStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_CREATE_FUNCTION_STATEMENT);
  }

  @Override
  protected SqlReferenceElementType getExpectedNameReferenceElementType() {
    return SqlElementTypes.SQL_FUNCTION_REFERENCE;
  }

  /**
   * Dispatches to the procedure callback, so visitors handle functions through the same path as
   * procedures.
   */
  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlCreateProcedureStatement(this);
  }

  /**
   * Finds the RETURNS clause among the direct children, then searches its subtree for a type
   * element. With no RETURNS clause, null is passed to findChildOfType, which returns null.
   * Because this reads the tree, it does not answer from stub data.
   */
  @Override
  public DatabaseTypedElementInfo getReturnType() {
    PsiElement type = findChildByType(SqlCompositeElementTypes.SQL_RETURNS_CLAUSE);

    return (DatabaseTypedElementInfo) PsiTreeUtil.findChildOfType(type, SqlTypeElement.class);
  }
}
