/*
 * Exposes an optional-case node as a list of expressions and one required block, both read from
 * direct children on each call. accept routes Puppet visitors to visitOptionalCase.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetBlock;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetOptionalCase;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetOptionalCaseImpl extends PuppetPsiCompositeElementImpl implements PuppetOptionalCase {
  public PuppetOptionalCaseImpl(ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public PuppetBlock getBlock() {
    // findNotNullChildByClass backs the @NotNull contract, which holds only while the grammar
    // always gives this node a block child.
    PuppetBlock _node = findNotNullChildByClass(PuppetBlock.class);
    return _node;
  }

  @Override
  @NotNull
  public List<PuppetExpression> getExpressionList() {
    // All direct expression children in source order; the list is empty if there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetExpression.class);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitOptionalCase(this);
    else super.accept(visitor);
  }

}
