/*
 * One term of a declaration value, classified by its CssTermType instance.
 */
package com.intellij.psi.css;

import org.jetbrains.annotations.NotNull;

/** One value term: a number with its unit, an identifier, a colour, a string, a url, a function... */
public interface CssTerm extends CssElement {
  @NotNull
  CssTermType getTermType();
}
