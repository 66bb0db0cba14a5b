/*
 * Insert statement element that acts as its own single DML instruction. It lets lookups see a
 * nested query expression's declarations before the inherited implicit context.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlDmlInstructionImpl;
import com.intellij.sql.psi.SqlInsertStatement;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlInsertStatementImpl extends SqlDmlInstructionImpl implements SqlInsertStatement {
  public SqlInsertStatementImpl(@NotNull ASTNode node) {
    super(node);
  }

  public void accept(SqlVisitor visitor) {
    visitor.visitSqlInsertStatement(this);
  }

  public SqlDmlInstruction[] getDmlInstructions() {
    return new SqlDmlInstruction[] {this};
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    final SqlQueryExpressionImpl expression = (SqlQueryExpressionImpl)findChildByClass(SqlQueryExpressionImpl.class);
    // The nested query is consulted only if it exists and the lookup did not come up through it. A
    // false from it stops the lookup before the inherited step.
    if (lastParent != expression && expression != null) {
      if (!expression.processDeclarations(processor, state, lastParent, place)) return false;
    }
    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
