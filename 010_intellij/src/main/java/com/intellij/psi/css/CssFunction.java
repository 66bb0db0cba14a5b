/*
 * A function call element with a name and an argument list.
 */
package com.intellij.psi.css;

import org.jetbrains.annotations.Nullable;

/** "name(terms)". */
public interface CssFunction extends CssElement {
  String getName();

  /**
   * May be null, so callers check it before reading arguments.
   */
  @Nullable
  CssTermList getTermList();
}
