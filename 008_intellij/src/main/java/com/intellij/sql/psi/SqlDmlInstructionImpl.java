/*
 * Makes an INSERT, UPDATE or DELETE node its own single instruction. The target comes from the
 * column list when there is one, otherwise from the first expression child. The row type, the
 * column references and name resolution all start from that lookup.
 */
package com.intellij.sql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.impl.SqlCompositeElement;
import com.intellij.sql.psi.impl.SqlImplUtil;
import com.intellij.sql.psi.impl.SqlTableColumnsListImpl;

import org.jetbrains.annotations.NotNull;

/**
 * Base of the DML statements: the target is the first expression child (the table reference),
 * the target columns are the references in the column list that follows it.
 */
public class SqlDmlInstructionImpl extends SqlCompositeElement implements SqlDmlInstruction, SqlDmlStatement {
  public SqlDmlInstructionImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlStatement(this);
  }

  @Override
  public SqlExpression getTargetExpression() {
    // "INTO t (a, b)": the table reference stands in the column list
    SqlTableColumnsList list = findChildByClass(SqlTableColumnsList.class);
    // Without a column list, the first expression child is taken as the target, so the order of
    // the children matters.
    return list != null ? list.getTableExpression() : findChildByClass(SqlExpression.class);
  }

  /** The row the instruction writes: the listed columns of the target table, else the target's own. */
  @Override
  public SqlTableType getTargetType() {
    SqlTableColumnsList list = findChildByClass(SqlTableColumnsList.class);
    // Only a SqlTableColumnsListImpl can type the listed columns; any other list, or no list at
    // all, falls back to the interface default, which types the whole target.
    return list instanceof SqlTableColumnsListImpl ? SqlTableType.ensureTableType(((SqlTableColumnsListImpl)list).getSqlType(), this)
                                                   : SqlDmlInstruction.super.getTargetType();
  }

  @Override
  public SqlDmlInstruction[] getDmlInstructions() {
    // Each call returns a fresh one-element array, so this node always counts as exactly one
    // instruction.
    return new SqlDmlInstruction[]{this};
  }

  @NotNull
  @Override
  public SqlReferenceExpression[] getTargetColumnReferences() {
    SqlTableColumnsList list = findChildByClass(SqlTableColumnsList.class);
    if (list == null) return SqlReferenceExpression.EMPTY_ARRAY;
    // The cast needs every column list to be a SqlCompositeElement.
    return ((SqlCompositeElement)list).getSqlReferences();
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    // The columns of the target table are visible inside the instruction.
    SqlExpression target = getTargetExpression();
    // When the lookup comes up from inside the target itself, the columns are not offered, so a
    // table name does not resolve against its own columns; returning true lets the search go on
    // outward.
    if (target != null && lastParent != target) {
      return SqlImplUtil.processFromReferences(processor, state, target, place);
    }
    return true;
  }
}
