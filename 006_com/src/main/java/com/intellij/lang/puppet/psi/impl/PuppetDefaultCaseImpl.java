/*
 * PSI wrapper for a default-case node whose single accessor returns its block, with Puppet
 * visitors sent to visitDefaultCase.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetBlock;
import com.intellij.lang.puppet.psi.PuppetDefaultCase;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class PuppetDefaultCaseImpl extends PuppetPsiCompositeElementImpl implements PuppetDefaultCase {
  public PuppetDefaultCaseImpl(ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public PuppetBlock getBlock() {
    // Unlike the else branches, this block is declared @NotNull and treated as a required direct
    // child, so callers use it without a null check.
    return findNotNullChildByClass(PuppetBlock.class);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitDefaultCase(this);
    else super.accept(visitor);
  }
}
