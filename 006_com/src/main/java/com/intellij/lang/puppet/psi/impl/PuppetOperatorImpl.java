/*
 * Wraps an operator node without child getters, only dispatching Puppet visitors to visitOperator
 * and others to the inherited accept.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetOperator;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class PuppetOperatorImpl extends PuppetPsiCompositeElementImpl implements PuppetOperator {
  public PuppetOperatorImpl(ASTNode node) {
    super(node);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitOperator(this);
    else super.accept(visitor);
  }

}
