/*
 * PSI wrapper for an else-if node, exposing its condition expression and its block, each looked up
 * among the node's direct children.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetBlock;
import com.intellij.lang.puppet.psi.PuppetElseIfStatement;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetElseIfStatementImpl extends PuppetPsiCompositeElementImpl
  implements PuppetElseIfStatement {
  public PuppetElseIfStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetBlock getBlock() {
    // Returns the first direct block child, or null if there is none. Descendants deeper than one
    // level are not searched.
    return findChildByClass(PuppetBlock.class);
  }

  @Override
  @Nullable
  public PuppetExpression getExpression() {
    // Uses the same lookup for the condition: the first direct expression child, or null, so
    // callers must handle a missing condition.
    return findChildByClass(PuppetExpression.class);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitElseIfStatement(this);
    else super.accept(visitor);
  }
}
