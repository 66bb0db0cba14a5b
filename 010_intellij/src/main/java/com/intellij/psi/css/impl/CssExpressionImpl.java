package com.intellij.psi.css.impl;

/** A script expression value, or an An+B argument of a pseudo-class. */
class CssExpressionImpl extends CssElementImpl {
  CssExpressionImpl() {
    super(CssElementTypes.CSS_EXPRESSION);
  }
}
