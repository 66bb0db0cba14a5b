/*
 * Provides the PSI node for a resource reference. It exposes only the regular-expression children
 * it contains and dispatches to visitResourceReference.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetRegExp;
import com.intellij.lang.puppet.psi.PuppetResourceReference;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetResourceReferenceImpl extends PuppetPsiCompositeElementImpl implements PuppetResourceReference {
  public PuppetResourceReferenceImpl(final ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public List<PuppetRegExp> getRegExpList() {
    // Returns the direct PuppetRegExp children in order, or an empty list (not null) when the
    // reference has none.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetRegExp.class);
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitResourceReference(this);
    else super.accept(visitor);
  }
}
