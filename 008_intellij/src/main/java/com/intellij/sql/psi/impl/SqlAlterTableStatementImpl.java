/*
 * ALTER TABLE statement element that fixes its stub element type, makes the inherited target
 * lookup expect a table reference, and lists its instruction children, read from stubs when
 * available.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.StubBasedPsiElement;
import com.intellij.sql.psi.SqlAlterTableInstruction;
import com.intellij.sql.psi.SqlAlterTableStatement;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlElementTypes;
import com.intellij.sql.psi.SqlReferenceElementType;
import com.intellij.sql.psi.SqlVisitor;
import com.intellij.sql.psi.stubs.SqlNamedElementStub;

public class SqlAlterTableStatementImpl extends SqlAlterStatementImpl implements SqlAlterTableStatement, StubBasedPsiElement<SqlNamedElementStub<?>> {
  public SqlAlterTableStatementImpl(ASTNode node) {
    super(node);
  }

  public SqlAlterTableStatementImpl(SqlNamedElementStub<?> stub) {
    super(stub, SqlCompositeElementTypes.SQL_ALTER_TABLE_STATEMENT);
  }

  @Override
  protected SqlReferenceElementType getExpectedTargetReferenceElementType() {
    // Lets the inherited getAlterTargetReference ask the stub for a table reference specifically.
    return SqlElementTypes.SQL_TABLE_REFERENCE;
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlAlterTableStatement(this);
  }

  public SqlAlterTableInstruction[] getAlterTableInstructions() {
    // Returns stub children when a stub exists, otherwise tree children, of the instruction
    // element type.
    return getStubOrPsiChildren(SqlCompositeElementTypes.SQL_ALTER_TABLE_INSTRUCTION, SqlAlterTableInstruction.ARRAY_FACTORY);
  }
}
