/*
 * Attribute selector suffix of type CSS_ATTRIBUTE; getRSide finds the operator-and-value part
 * among its direct children, and gives null when there is none.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssAttribute;
import com.intellij.psi.css.CssAttributeRSide;

import org.jetbrains.annotations.Nullable;

/** "[name op value]". */
class CssAttributeImpl extends CssSelectorSuffixImpl implements CssAttribute {
  CssAttributeImpl() {
    super(CssElementTypes.CSS_ATTRIBUTE);
  }

  @Nullable
  public CssAttributeRSide getRSide() {
    return findChildOfClass(CssAttributeRSide.class);
  }
}
