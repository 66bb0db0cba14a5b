/*
 * PSI element for a SQL delete statement, viewed as a single DML instruction.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlDeleteStatement;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlDmlInstructionImpl;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlFromClause;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlDeleteStatementImpl extends SqlDmlInstructionImpl implements SqlDeleteStatement {
  public SqlDeleteStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlDeleteStatement(this);
  }

  public SqlExpression getTargetExpression() {
    // The deleted table comes from the from clause, and a statement without one has no target
    // expression.
    SqlFromClause fromClause = (SqlFromClause)findChildByClass(SqlFromClause.class);
    return fromClause == null ? null : fromClause.getFromExpression();
  }

  @NotNull
  public SqlReferenceExpression[] getTargetColumnReferences() {
    // A delete names no target columns, so an empty array is returned rather than null.
    return SqlReferenceExpression.EMPTY_ARRAY;
  }

  public SqlTableType getTargetType() {
    SqlExpression targetExpression = getTargetExpression();
    // With no target the table type is EMPTY_TABLE; otherwise the target's SQL type is passed to
    // ensureTableType along with the expression.
    return targetExpression == null ? SqlTableType.EMPTY_TABLE : SqlTableType.ensureTableType(targetExpression.getSqlType(), targetExpression);
  }

  public SqlDmlInstruction[] getDmlInstructions() {
    // The statement is its own and only DML instruction.
    return new SqlDmlInstruction[] { this };
  }
}
