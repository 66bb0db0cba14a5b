/*
 * Treats a block statement as a scope whose child declarations are offered to name resolution only
 * for references located inside it.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlStatement;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlBlockStatementImpl extends SqlCompositeElement implements SqlStatement {
  public SqlBlockStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlStatement(this);
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    // The check is non-strict, so a place equal to this element also counts; for a reference
    // outside the block, true comes back and resolution continues elsewhere without these
    // declarations.
    if (PsiTreeUtil.isAncestor(this, place, false)) {
      return SqlImplUtil.processDeclarationsDefault(this, SqlImplUtil.childrenPsiIterator(this), true, processor, state, lastParent, place, false);
    }
    return true;
  }
}
