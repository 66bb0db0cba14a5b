/*
 * Provides the PSI node for a resource body, which groups the resource instances inside it. Puppet
 * visitors are dispatched to visitResourceBody.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetResourceBody;
import com.intellij.lang.puppet.psi.PuppetResourceInstance;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetResourceBodyImpl extends PuppetPsiCompositeElementImpl implements PuppetResourceBody {
  public PuppetResourceBodyImpl(final ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public List<PuppetResourceInstance> getResourceInstanceList() {
    // Returns direct children only, in source order. An empty body gives an empty list rather than
    // null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetResourceInstance.class);
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitResourceBody(this);
    else super.accept(visitor);
  }
}
