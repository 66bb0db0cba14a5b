/*
 * Lets a PostgreSQL USING table list offer its tables to references outside it. After the base
 * element's declarations, the clause's first SQL expression child is handed to the shared
 * FROM-reference processing.
 */
package com.intellij.sql.dialects.postgresql.psi;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlClause;
import com.intellij.sql.psi.SqlExpression;
import com.intellij.sql.psi.impl.SqlCompositeElement;
import com.intellij.sql.psi.impl.SqlImplUtil;

import org.jetbrains.annotations.NotNull;

public class PgUsingTableListClauseImpl extends SqlCompositeElement implements SqlClause {
  public PgUsingTableListClauseImpl(@NotNull ASTNode node) {
    super(node);
  }

  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    // A reference that lies strictly inside this clause gets nothing from it, and resolution
    // carries on upward through the tree.
    if (PsiTreeUtil.isAncestor(this, place, true)) return true;
    if (!super.processDeclarations(processor, state, lastParent, place)) return false;

    return SqlImplUtil.processFromReferences(processor, state, (SqlExpression)this.findChildByClass(SqlExpression.class), place);
  }
}
