/*
 * Selector node made of one required hand plus a non-null list of selector values.
 */
package com.intellij.lang.puppet.psi;

import java.util.List;

import org.jetbrains.annotations.NotNull;

public interface PuppetSelector extends PuppetPsiCompositeElement{

  @NotNull
  PuppetSelectorHand getSelectorHand();

  @NotNull
  List<PuppetSelectorValue> getSelectorValueList();
}
