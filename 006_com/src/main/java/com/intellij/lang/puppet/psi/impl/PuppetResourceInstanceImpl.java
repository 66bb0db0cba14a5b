/*
 * Provides the PSI node for one resource instance: a required name followed by any number of
 * parameters, with visitor dispatch to visitResourceInstance.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetResourceInstance;
import com.intellij.lang.puppet.psi.PuppetResourceName;
import com.intellij.lang.puppet.psi.PuppetResourceParameter;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetResourceInstanceImpl extends PuppetPsiCompositeElementImpl implements PuppetResourceInstance {
  public PuppetResourceInstanceImpl(final ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public PuppetResourceName getResourceName() {
    // Declared non-null. findNotNullChildByClass treats a missing name child as an error instead
    // of returning null, so callers never null-check this result.
    return findNotNullChildByClass(PuppetResourceName.class);
  }

  @Override
  @NotNull
  public List<PuppetResourceParameter> getResourceParameterList() {
    // Parameters come back in source order, and the list is empty if the instance has only a name.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetResourceParameter.class);
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitResourceInstance(this);
    else super.accept(visitor);
  }
}
