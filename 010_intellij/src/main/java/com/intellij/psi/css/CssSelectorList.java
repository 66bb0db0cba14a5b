/*
 * The comma-separated selectors of a ruleset, with a flag for parse errors.
 */
package com.intellij.psi.css;

import org.jetbrains.annotations.NotNull;

/** "a, b.c". */
public interface CssSelectorList extends CssElement {
  @NotNull
  CssSelector[] getSelectors();

  boolean containsErrors();
}
