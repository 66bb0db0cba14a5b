/*
 * Provides the PSI node for one resource parameter, pairing a required name child with an optional
 * value child.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetParameterName;
import com.intellij.lang.puppet.psi.PuppetParameterValue;
import com.intellij.lang.puppet.psi.PuppetResourceParameter;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetResourceParameterImpl extends PuppetPsiCompositeElementImpl implements PuppetResourceParameter {
  public PuppetResourceParameterImpl(final ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public PuppetParameterName getParameterName() {
    // Non-null contract: the name child must exist, and findNotNullChildByClass does not return
    // null when it is missing.
    return findNotNullChildByClass(PuppetParameterName.class);
  }

  @Override
  @Nullable
  public PuppetParameterValue getParameterValue() {
    // Null when no value child was parsed, so callers must guard before using the value.
    return findChildByClass(PuppetParameterValue.class);
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitResourceParameter(this);
    else super.accept(visitor);
  }
}
