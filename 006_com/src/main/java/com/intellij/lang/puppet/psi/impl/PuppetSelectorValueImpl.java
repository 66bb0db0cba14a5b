/*
 * Provides the PSI node for one selector case. A required selector hand serves as the match key.
 * The optional result may be a boolean, expression, function call, regular expression, resource
 * reference or nested selector. Each optional getter independently returns the first direct child
 * of its type or null.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetBooleanValue;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetFunctionStatement;
import com.intellij.lang.puppet.psi.PuppetRegExp;
import com.intellij.lang.puppet.psi.PuppetResourceReference;
import com.intellij.lang.puppet.psi.PuppetSelector;
import com.intellij.lang.puppet.psi.PuppetSelectorHand;
import com.intellij.lang.puppet.psi.PuppetSelectorValue;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetSelectorValueImpl extends PuppetPsiCompositeElementImpl implements PuppetSelectorValue {
  public PuppetSelectorValueImpl(final ASTNode node) {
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
  public PuppetFunctionStatement getFunctionStatement() {
    return findChildByClass(PuppetFunctionStatement.class);
  }

  @Override
  @Nullable
  public PuppetRegExp getRegExp() {
    return findChildByClass(PuppetRegExp.class);
  }

  @Override
  @Nullable
  public PuppetResourceReference getResourceReference() {
    return findChildByClass(PuppetResourceReference.class);
  }

  @Override
  @Nullable
  public PuppetSelector getSelector() {
    // A nested selector as the result. Recursion through getSelectorValueList and getSelector lets
    // a tree walk descend to any depth.
    return findChildByClass(PuppetSelector.class);
  }

  @Override
  @NotNull
  public PuppetSelectorHand getSelectorHand() {
    // Non-null contract: every case must carry its selector-hand child, and a missing one is
    // treated as an error rather than returned as null.
    return findNotNullChildByClass(PuppetSelectorHand.class);
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    // Puppet visitors are dispatched to visitSelectorValue; others to the superclass accept.
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitSelectorValue(this);
    else super.accept(visitor);
  }
}
