package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssPseudoClass;

/** A selector suffix of type CSS_PSEUDO_ELEMENT. */
class CssPseudoElementImpl extends CssSelectorSuffixImpl implements CssPseudoClass {
  CssPseudoElementImpl() {
    super(CssElementTypes.CSS_PSEUDO_ELEMENT);
  }
}
