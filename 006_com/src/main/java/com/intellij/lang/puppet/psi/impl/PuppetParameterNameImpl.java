/*
 * A parameter-name node may hold a boolean value or a keyword child. Each getter returns the first
 * direct child of that type or null, so a name holding neither yields null from both.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetBooleanValue;
import com.intellij.lang.puppet.psi.PuppetKeyword;
import com.intellij.lang.puppet.psi.PuppetParameterName;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetParameterNameImpl extends PuppetPsiCompositeElementImpl implements PuppetParameterName {
  public PuppetParameterNameImpl(ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetBooleanValue getBooleanValue() {
    return findChildByClass(PuppetBooleanValue.class);
  }

  @Override
  @Nullable
  public PuppetKeyword getKeyword() {
    return findChildByClass(PuppetKeyword.class);
  }

  /**
   * Puppet visitors get visitParameterName; any other visitor goes through the inherited accept.
   */
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitParameterName(this);
    else super.accept(visitor);
  }

}
