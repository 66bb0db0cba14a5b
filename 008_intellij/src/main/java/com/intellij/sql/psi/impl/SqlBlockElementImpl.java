/*
 * Makes declarations inside an SQL block visible to name resolution, but only when the block sits
 * somewhere inside a batch block.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlBatchBlock;
import com.intellij.sql.psi.SqlBlockElement;
import com.intellij.sql.psi.SqlVisitor;

import org.jetbrains.annotations.NotNull;

public class SqlBlockElementImpl extends SqlCompositeElement implements SqlBlockElement {
  public SqlBlockElementImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(SqlVisitor visitor) {
    visitor.visitSqlBlock(this);
  }

  @Override
  public boolean processDeclarations(@NotNull PsiScopeProcessor processor, @NotNull ResolveState state, PsiElement lastParent, @NotNull PsiElement place) {
    // The two-argument getParentOfType is strict, so the block itself does not count; outside a
    // batch block the method returns true, which lets the processor keep searching without seeing
    // any of this block's children.
    if (PsiTreeUtil.getParentOfType(this, SqlBatchBlock.class) != null) {
      return SqlImplUtil.processDeclarationsDefault(this, SqlImplUtil.childrenPsiIterator(this), true, processor, state, lastParent, place, false);
    }
    return true;
  }
}
