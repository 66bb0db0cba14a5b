/*
 * PSI wrapper for an else node whose only accessor returns its block, with Puppet visitors sent to
 * visitElseStatement.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetBlock;
import com.intellij.lang.puppet.psi.PuppetElseStatement;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetElseStatementImpl extends PuppetPsiCompositeElementImpl implements PuppetElseStatement {
  public PuppetElseStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetBlock getBlock() {
    // Nullable, unlike the default case's block: returns the first direct block child, or null
    // when the else has none, so callers must check.
    return findChildByClass(PuppetBlock.class);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitElseStatement(this);
    else super.accept(visitor);
  }
}
