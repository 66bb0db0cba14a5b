/*
 * Provides the PSI node for an unless statement: a condition expression, a block, and optional
 * else-if and else branches. Each is read as the first direct child of its type. All four getters
 * may return null, for example when a branch is absent.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetBlock;
import com.intellij.lang.puppet.psi.PuppetElseIfStatement;
import com.intellij.lang.puppet.psi.PuppetElseStatement;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetUnlessStatement;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetUnlessStatementImpl extends PuppetPsiCompositeElementImpl implements PuppetUnlessStatement {
  public PuppetUnlessStatementImpl(final ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetBlock getBlock() {
    return findChildByClass(PuppetBlock.class);
  }

  @Override
  @Nullable
  public PuppetElseIfStatement getElseIfStatement() {
    // Returns only the first direct else-if child. If several appear as siblings, the rest are not
    // reachable through this getter.
    return findChildByClass(PuppetElseIfStatement.class);
  }

  @Override
  @Nullable
  public PuppetElseStatement getElseStatement() {
    return findChildByClass(PuppetElseStatement.class);
  }

  @Override
  @Nullable
  public PuppetExpression getExpression() {
    // Null when the condition child is missing, so code reading the condition must check before
    // use.
    return findChildByClass(PuppetExpression.class);
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    // Routes Puppet visitors to visitUnlessStatement; any other visitor takes the superclass path.
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitUnlessStatement(this);
    else super.accept(visitor);
  }
}
