/*
 * Selector hand node; its boolean, expression and regular-expression getters may each return null.
 */
package com.intellij.lang.puppet.psi;

import org.jetbrains.annotations.Nullable;

public interface PuppetSelectorHand extends PuppetPsiCompositeElement {

  @Nullable
  PuppetBooleanValue getBooleanValue();

  @Nullable
  PuppetExpression getExpression();

  @Nullable
  PuppetRegExp getRegExp();

}
