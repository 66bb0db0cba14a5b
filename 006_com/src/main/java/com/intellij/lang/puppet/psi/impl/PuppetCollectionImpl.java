/*
 * PSI wrapper for a collection node, giving typed access to its three parts. The resource name and
 * the hand are treated as required children, and the body is optional.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetCollection;
import com.intellij.lang.puppet.psi.PuppetCollectionBody;
import com.intellij.lang.puppet.psi.PuppetCollectionHand;
import com.intellij.lang.puppet.psi.PuppetResourceName;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public class PuppetCollectionImpl extends PuppetPsiCompositeElementImpl
  implements PuppetCollection {
  public PuppetCollectionImpl(ASTNode node) {
    super(node);
  }

  @Override
  @Nullable
  public PuppetCollectionBody getCollectionBody() {
    // Returns the first direct body child, or null when the collection has none, so callers must
    // check the result before using it.
    return findChildByClass(PuppetCollectionBody.class);
  }

  @Override
  @NotNull
  public PuppetCollectionHand getCollectionHand() {
    // Declared @NotNull, so callers skip the null check. A collection node without a direct hand
    // child breaks that contract.
    return findNotNullChildByClass(PuppetCollectionHand.class);
  }

  @Override
  @NotNull
  public PuppetResourceName getResourceName() {
    return findNotNullChildByClass(PuppetResourceName.class);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitCollection(this);
    else super.accept(visitor);
  }
}
