package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssIdSelector;

/** A selector suffix of type CSS_ID_SELECTOR. */
class CssIdSelectorImpl extends CssSelectorSuffixImpl implements CssIdSelector {
  CssIdSelectorImpl() {
    super(CssElementTypes.CSS_ID_SELECTOR);
  }
}
