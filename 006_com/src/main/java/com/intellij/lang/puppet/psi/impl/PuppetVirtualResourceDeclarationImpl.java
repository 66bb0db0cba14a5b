/*
 * PSI node for a virtual resource declaration, built on its AST node. Puppet visitors get the
 * declaration-specific callback and other visitors get the generic visit.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetResource;
import com.intellij.lang.puppet.psi.PuppetVirtualResourceDeclaration;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class PuppetVirtualResourceDeclarationImpl extends PuppetPsiCompositeElementImpl implements PuppetVirtualResourceDeclaration {
  public PuppetVirtualResourceDeclarationImpl(ASTNode node) {
    super(node);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitVirtualResourceDeclaration(this);
    else super.accept(visitor);
  }

  @Override
  @NotNull
  public PuppetResource getResource() {
    // The resource child is required here. findNotNullChildByClass fails instead of returning null
    // when it is absent, so callers need no null check.
    return (PuppetResource)findNotNullChildByClass(PuppetResource.class);
  }
}
