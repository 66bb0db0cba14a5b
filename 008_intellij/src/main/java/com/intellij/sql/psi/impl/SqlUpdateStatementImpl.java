/*
 * UPDATE statement node that acts as its own single DML instruction and reports no target column
 * references.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlDmlInstructionImpl;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlUpdateStatement;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlUpdateStatementImpl extends SqlDmlInstructionImpl implements SqlUpdateStatement {
  public SqlUpdateStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(final SqlVisitor visitor) {
    visitor.visitSqlUpdateStatement(this);
  }

  @Override
  public SqlDmlInstruction[] getDmlInstructions() {
    // A new one-element array each call, so callers that iterate DML instructions treat the UPDATE
    // as exactly one instruction.
    return new SqlDmlInstruction[]{this};
  }

  @NotNull
  @Override
  public SqlReferenceExpression[] getTargetColumnReferences() {
    // Always the shared empty array, so callers see zero target columns from this node.
    return SqlReferenceExpression.EMPTY_ARRAY;
  }
}
