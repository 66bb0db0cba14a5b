package com.intellij.psi.css.impl;

/** The class, id, attribute and pseudo parts of a simple selector. */
class CssSelectorSuffixListImpl extends CssElementImpl {
  CssSelectorSuffixListImpl() {
    super(CssElementTypes.CSS_SELECTOR_SUFFIX_LIST);
  }
}
