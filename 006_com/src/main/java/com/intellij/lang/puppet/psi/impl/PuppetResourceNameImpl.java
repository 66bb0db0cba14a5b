/*
 * Provides the PSI node for a resource name, which may be an array, expression, regular
 * expression, resource reference or selector. Each getter returns the first direct child of its
 * type or null. Callers test the getters in turn to find which form the name holds.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetArray;
import com.intellij.lang.puppet.psi.PuppetExpression;
import com.intellij.lang.puppet.psi.PuppetRegExp;
import com.intellij.lang.puppet.psi.PuppetResourceName;
import com.intellij.lang.puppet.psi.PuppetResourceReference;
import com.intellij.lang.puppet.psi.PuppetSelector;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetResourceNameImpl extends PuppetPsiCompositeElementImpl implements PuppetResourceName {
  public PuppetResourceNameImpl(final ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetArray getArray() {
    return findChildByClass(PuppetArray.class);
  }

  @Override
  @Nullable
  public PuppetExpression getExpression() {
    // Only the first direct expression child is returned. Any further expression children are
    // reachable only by walking the tree.
    return findChildByClass(PuppetExpression.class);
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
    return findChildByClass(PuppetSelector.class);
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    // Routes Puppet visitors to visitResourceName; other visitors use the superclass accept.
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitResourceName(this);
    else super.accept(visitor);
  }
}
