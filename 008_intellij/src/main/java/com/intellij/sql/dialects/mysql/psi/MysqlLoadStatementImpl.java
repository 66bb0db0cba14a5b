/*
 * PSI node for a MySQL LOAD statement that is handled as an update statement. Visitors see it as
 * an update, its target is its table-reference child, and its target columns come from an optional
 * reference list.
 */
package com.intellij.sql.dialects.mysql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.sql.psi.SqlCompositeElementTypes;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlDmlInstructionImpl;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReferenceExpression;
import com.intellij.sql.psi.SqlReferenceList;
import com.intellij.sql.psi.SqlUpdateStatement;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class MysqlLoadStatementImpl extends SqlDmlInstructionImpl implements SqlUpdateStatement {

  public MysqlLoadStatementImpl(@NotNull final ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlUpdateStatement(this);
  }

  @Override
  public SqlExpression getTargetExpression() {
    // The cast requires the table-reference child to implement SqlExpression. The result is null
    // when no such child exists.
    return (SqlExpression)findChildByType(SqlCompositeElementTypes.SQL_TABLE_REFERENCE);
  }

  @Override
  public SqlDmlInstruction[] getDmlInstructions() {
    // The statement is its own and only DML instruction, so callers get a one-element array.
    return new SqlDmlInstruction[]{this};
  }

  @NotNull
  @Override
  public SqlReferenceExpression[] getTargetColumnReferences() {
    SqlReferenceList refList = findChildByClass(SqlReferenceList.class);

    // Without a column list, the shared empty array is returned instead of null, which keeps the
    // @NotNull contract.
    return refList != null ? refList.getSqlReferences() : SqlReferenceExpression.EMPTY_ARRAY;
  }
}
