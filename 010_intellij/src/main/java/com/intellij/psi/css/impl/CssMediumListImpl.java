package com.intellij.psi.css.impl;

/** The media queries of an @import or @media rule. */
class CssMediumListImpl extends CssElementImpl {
  CssMediumListImpl() {
    super(CssElementTypes.CSS_MEDIUM_LIST);
  }
}
