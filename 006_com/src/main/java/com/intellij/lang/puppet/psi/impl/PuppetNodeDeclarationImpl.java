/*
 * Exposes a node declaration's children: its regular-expression children, an optional inherits
 * clause and an optional block. Each getter reads direct children at call time. accept routes
 * Puppet visitors to visitNodeDeclaration.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetBlock;
import com.intellij.lang.puppet.psi.PuppetInheritsStatement;
import com.intellij.lang.puppet.psi.PuppetNodeDeclaration;
import com.intellij.lang.puppet.psi.PuppetRegExp;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetNodeDeclarationImpl extends PuppetPsiCompositeElementImpl implements PuppetNodeDeclaration {
  public PuppetNodeDeclarationImpl(ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetBlock getBlock() {
    return findChildByClass(PuppetBlock.class);
  }

  @Override
  @Nullable
  public PuppetInheritsStatement getInheritsStatement() {
    return findChildByClass(PuppetInheritsStatement.class);
  }

  @Override
  @NotNull
  public List<PuppetRegExp> getRegExpList() {
    // Unlike the single-child getters, this returns all direct PuppetRegExp children in order. For
    // example, two patterns give a two-element list, and none gives an empty list rather than
    // null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetRegExp.class);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitNodeDeclaration(this);
    else super.accept(visitor);
  }

}
