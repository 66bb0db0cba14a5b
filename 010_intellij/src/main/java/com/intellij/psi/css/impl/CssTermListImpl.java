/*
 * Declaration value element that exposes the terms found among its children as an array.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssTerm;
import com.intellij.psi.css.CssTermList;

import org.jetbrains.annotations.NotNull;

/** The value of a declaration. */
class CssTermListImpl extends CssElementImpl implements CssTermList {
  CssTermListImpl() {
    super(CssElementTypes.CSS_TERM_LIST);
  }

  @NotNull
  public CssTerm[] getTerms() {
    return findChildrenOfClass(CssTerm.class);
  }
}
