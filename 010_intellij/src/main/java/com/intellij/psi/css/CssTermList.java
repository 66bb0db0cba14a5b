/*
 * Groups the terms that make up one declaration value and returns them as an array.
 */
package com.intellij.psi.css;

import org.jetbrains.annotations.NotNull;

/** The value of a declaration: terms separated by spaces, commas or slashes. */
public interface CssTermList extends CssElement {
  @NotNull
  CssTerm[] getTerms();
}
