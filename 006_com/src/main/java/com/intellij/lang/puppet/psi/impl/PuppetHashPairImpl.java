/*
 * PSI wrapper for one hash entry, pairing a key with a value, both treated as required children.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetHashPair;
import com.intellij.lang.puppet.psi.PuppetKey;
import com.intellij.lang.puppet.psi.PuppetValue;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;

import org.jetbrains.annotations.NotNull;

public class PuppetHashPairImpl extends PuppetPsiCompositeElementImpl
  implements PuppetHashPair {
  public PuppetHashPairImpl(ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public PuppetKey getKey() {
    // @NotNull here relies on the parse tree giving every pair a direct key child. Callers use the
    // result without a null check, and a pair lacking one breaks that contract.
    return findNotNullChildByClass(PuppetKey.class);
  }

  @Override
  @NotNull
  public PuppetValue getValue() {
    return findNotNullChildByClass(PuppetValue.class);
  }

  @Override
  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitHashPair(this);
    else super.accept(visitor);
  }
}
