/*
 * Class selector suffix node that only supplies its element type to the inherited suffix
 * behaviour.
 */
package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssClass;

/** A selector suffix of type CSS_CLASS. */
class CssClassImpl extends CssSelectorSuffixImpl implements CssClass {
  CssClassImpl() {
    super(CssElementTypes.CSS_CLASS);
  }
}
