/*
 * PSI wrapper for a collection-hand node that exposes the expressions directly beneath it and
 * sends Puppet visitors to visitCollectionHand.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetCollectionHand;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetCollectionHandImpl extends PuppetPsiCompositeElementImpl
  implements PuppetCollectionHand {
  public PuppetCollectionHandImpl(ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public List<PuppetExpression> getExpressionList() {
    // Returns direct child expressions only, in document order. When the hand holds no expression,
    // the result is an empty list, never null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetExpression.class);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitCollectionHand(this);
    else super.accept(visitor);
  }
}
