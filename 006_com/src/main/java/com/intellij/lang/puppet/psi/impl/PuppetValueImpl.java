/*
 * PSI node for a Puppet value, built on its AST node. It routes Puppet visitors to their value
 * callback and exposes an optional regular-expression child.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetRegExp;
import com.intellij.lang.puppet.psi.PuppetValue;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetValueImpl extends PuppetPsiCompositeElementImpl implements PuppetValue {
  public PuppetValueImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitValue(this);
    else super.accept(visitor);
  }

  @Override
  @Nullable
  public PuppetRegExp getRegExp() {
    // Yields null when this value has no regular-expression child.
    return (PuppetRegExp)findChildByClass(PuppetRegExp.class);
  }
}
