/*
 * Block element that lets places inside it resolve names declared by earlier declare statements
 * among its children.
 */
package com.intellij.sql.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.openapi.util.Condition;
import com.intellij.psi.PsiElement;
import com.intellij.psi.ResolveState;
import com.intellij.psi.scope.PsiScopeProcessor;
import com.intellij.psi.util.PsiTreeUtil;
import com.intellij.sql.psi.SqlBatchBlock;
import com.intellij.sql.psi.SqlDeclareStatement;

import org.jetbrains.annotations.NotNull;

public class SqlBatchBlockImpl extends SqlBlockElementImpl implements SqlBatchBlock {
  public SqlBatchBlockImpl(@NotNull ASTNode node) {
    super(node);
  }

  public boolean processDeclarations(@NotNull PsiScopeProcessor processor,
                                     @NotNull ResolveState state,
                                     PsiElement lastParent,
                                     @NotNull PsiElement place) {
    // Non-strict ancestor check, so a place that is the block itself also gets the declarations,
    // while places outside get none.
    if (PsiTreeUtil.isAncestor(this, place, false)) {
      return SqlImplUtil.processDeclarationsDefault(this, SqlImplUtil.childrenPsiIterator(this, new Condition<PsiElement>() {
        // The condition is created on each call, so the flag starts false every time. Once the
        // child holding the place is tested, it and every child tested after it are rejected,
        // which leaves only the declarations before it.
        boolean afterLastParent;
        public boolean value(PsiElement element) {
          if (lastParent == element) {
            afterLastParent = true;
          }
          if (afterLastParent) {
            return false;
          }
          return element instanceof SqlDeclareStatement;
        }
      }), true, processor, state, lastParent, place, false);
    }
    return true;
  }
}
