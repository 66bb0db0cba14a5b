/*
 * PSI wrapper for a hash literal node, exposing its entries and sending Puppet visitors to
 * visitHashStatement.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetHashPair;
import com.intellij.lang.puppet.psi.PuppetHashStatement;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetHashStatementImpl extends PuppetPsiCompositeElementImpl
  implements PuppetHashStatement {
  public PuppetHashStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public List<PuppetHashPair> getHashPairList() {
    // Returns direct pair children in source order, and an empty hash gives an empty list.
    // Duplicate keys stay as separate elements, since no key lookup or merging happens here.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetHashPair.class);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitHashStatement(this);
    else super.accept(visitor);
  }
}
