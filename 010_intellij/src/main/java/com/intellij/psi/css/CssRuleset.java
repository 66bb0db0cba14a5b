/*
 * Read-only view of one CSS rule: its selector list, the selectors in it and its declaration
 * block.
 */
package com.intellij.psi.css;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** "selectors { declarations }". */
public interface CssRuleset extends CssElement {
  @Nullable
  CssSelectorList getSelectorList();

  @NotNull
  CssSelector[] getSelectors();

  @Nullable
  CssBlock getBlock();
}
