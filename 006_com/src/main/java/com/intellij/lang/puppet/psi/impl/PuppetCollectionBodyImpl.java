/*
 * Wraps a parsed collection-body node as a PSI element, exposing its resource parameters and
 * routing Puppet visitors to their own callback.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetCollectionBody;
import com.intellij.lang.puppet.psi.PuppetResourceParameter;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetCollectionBodyImpl extends PuppetPsiCompositeElementImpl
  implements PuppetCollectionBody {
  public PuppetCollectionBodyImpl(ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public List<PuppetResourceParameter> getResourceParameterList() {
    // Collects only direct children, in source order, so parameters nested deeper are not
    // included. A body with no parameters yields an empty list rather than null.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetResourceParameter.class);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitCollectionBody(this);
    else super.accept(visitor);
  }
}
