package com.intellij.psi.css.impl;

/** "@media queries { rulesets }". */
class CssMediaImpl extends CssElementImpl {
  CssMediaImpl() {
    super(CssElementTypes.CSS_MEDIA);
  }
}
