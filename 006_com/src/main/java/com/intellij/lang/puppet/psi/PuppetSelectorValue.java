/*
 * Selector value node: the hand getter is not null, while the six other getters may return null,
 * including a nested selector, so selectors can contain selectors.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

public interface PuppetSelectorValue extends PuppetPsiCompositeElement{

  @Nullable
  PuppetBooleanValue getBooleanValue();

  @Nullable
  PuppetExpression getExpression();

  @Nullable
  PuppetFunctionStatement getFunctionStatement();

  @Nullable
  PuppetRegExp getRegExp();

  @Nullable
  PuppetResourceReference getResourceReference();

  @Nullable
  PuppetSelector getSelector();

  @NotNull
  PuppetSelectorHand getSelectorHand();
}
