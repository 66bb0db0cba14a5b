/*
 * Provides the PSI node for a selector: a required operand (selector hand) and the list of value
 * cases matched against it. A selector value can itself hold a nested selector, so selectors can
 * recurse.
 */
package com.intellij.lang.puppet.psi.impl;

import com.intellij.lang.ASTNode;
import com.intellij.lang.puppet.psi.PuppetSelector;
import com.intellij.lang.puppet.psi.PuppetSelectorHand;
import com.intellij.lang.puppet.psi.PuppetSelectorValue;
import com.intellij.lang.puppet.psi.PuppetVisitor;
import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.util.PsiTreeUtil;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public class PuppetSelectorImpl extends PuppetPsiCompositeElementImpl implements PuppetSelector {
  public PuppetSelectorImpl(final ASTNode node) {
    super(node);
  }

  @Override
  @NotNull
  public PuppetSelectorHand getSelectorHand() {
    // Uses findNotNullChildByClass, so a selector without its operand child breaks the non-null
    // contract instead of yielding null.
    return findNotNullChildByClass(PuppetSelectorHand.class);
  }

  @Override
  @NotNull
  public List<PuppetSelectorValue> getSelectorValueList() {
    // Returns the cases in source order, or an empty list when none were parsed.
    return PsiTreeUtil.getChildrenOfTypeAsList(this, PuppetSelectorValue.class);
  }

  @Override
  public void accept(@NotNull final PsiElementVisitor visitor) {
    if (visitor instanceof PuppetVisitor) ((PuppetVisitor)visitor).visitSelector(this);
    else super.accept(visitor);
  }
}
