/*
 * Gives typed access to the children of an if-statement node. Each getter searches the node's
 * direct children when it is called, so nothing is cached and results follow edits to the tree.
 * accept routes Puppet visitors to visitIfStatement.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetBlock;
import com.intellij.lang.puppet.psi.PuppetElseIfStatement;
import com.intellij.lang.puppet.psi.PuppetElseStatement;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetIfStatement;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetIfStatementImpl extends PuppetPsiCompositeElementImpl implements PuppetIfStatement {
  public PuppetIfStatementImpl(ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetBlock getBlock() {
    // Returns the first direct PuppetBlock child in source order, or null when there is none;
    // deeper descendants are not searched.
    return findChildByClass(PuppetBlock.class);
  }

  @Override
  @NotNull
  public List<PuppetElseIfStatement> getElseIfStatementList() {
    // Collects every direct else-if child in document order; the list is empty, not null, when
    // there are none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetElseIfStatement.class);
  }

  @Override
  @Nullable
  public PuppetElseStatement getElseStatement() {
    return findChildByClass(PuppetElseStatement.class);
  }

  @Override
  @Nullable
  public PuppetExpression getExpression() {
    return findChildByClass(PuppetExpression.class);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitIfStatement(this);
    else super.accept(visitor);
  }

}
