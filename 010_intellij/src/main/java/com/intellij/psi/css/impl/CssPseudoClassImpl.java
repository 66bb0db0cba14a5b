package com.intellij.psi.css.impl;

import com.intellij.psi.css.CssPseudoClass;

/** A selector suffix of type CSS_PSEUDO_CLASS. */
class CssPseudoClassImpl extends CssSelectorSuffixImpl implements CssPseudoClass {
  CssPseudoClassImpl() {
    super(CssElementTypes.CSS_PSEUDO_CLASS);
  }
}
