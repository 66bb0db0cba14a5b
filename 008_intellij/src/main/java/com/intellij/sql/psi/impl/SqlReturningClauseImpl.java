/*
 * Lets names inside a `RETURNING` clause resolve to the columns of the DML statement's target
 * table. It hands the target's table type to the declaration processor before falling back to the
 * inherited context.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.sql.psi.SqlDmlInstruction;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.SqlReturningClause;
import com.intellij.sql.psi.SqlTableType;
import com.intellij.sql.psi.SqlType;

import org.jetbrains.annotations.NotNull;

public class SqlReturningClauseImpl extends SqlCompositeElement implements SqlReturningClause {
  public SqlReturningClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  @Override
  public boolean processImplicitContextDeclarations(PsiScopeProcessor processor, ResolveState state, PsiElement lastParent, PsiElement place) {
    PsiElement parent = getParent();
    // The clause is expected only directly under a DML instruction, since the target comes from
    // that parent.
    assert parent instanceof SqlDmlInstruction;

    SqlExpression target = ((SqlDmlInstruction)parent).getTargetExpression();

    // Skipped when the search comes up from inside the target itself, so the target does not
    // resolve against its own columns.
    if (target != null && target != lastParent) {
      SqlType type = target.getSqlType_2();

      // A false result means the processor found what it needed and stopped, so the search ends
      // here.
      if (type instanceof SqlTableType && !SqlImplUtil.processDeclarationsInType((SqlTableType)type, processor, state)) {
        return false;
      }
    }

    return super.processImplicitContextDeclarations(processor, state, lastParent, place);
  }
}
