/*
 * Provides the PSI node for the operand a selector matches on: a boolean value, an expression or a
 * regular expression. The three getters are independent and nullable. Callers test each for null
 * to find the form present.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetBooleanValue;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetRegExp;
import com.intellij.lang.puppet.psi.PuppetSelectorHand;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetSelectorHandImpl extends PuppetPsiCompositeElementImpl implements PuppetSelectorHand {
  public PuppetSelectorHandImpl(final ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetBooleanValue getBooleanValue() {
    return findChildByClass(PuppetBooleanValue.class);
  }

  @Override
  @Nullable
  public PuppetExpression getExpression() {
    return findChildByClass(PuppetExpression.class);
  }

  @Override
  @Nullable
  public PuppetRegExp getRegExp() {
    // A regular expression is found here only as a direct child. One nested inside an expression
    // child is not returned.
    return findChildByClass(PuppetRegExp.class);
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    // A Puppet visitor receives visitSelectorHand; any other visitor falls back to the superclass
    // accept.
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitSelectorHand(this);
    else super.accept(visitor);
  }
}
