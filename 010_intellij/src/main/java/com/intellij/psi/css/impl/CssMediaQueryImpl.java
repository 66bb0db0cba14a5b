package com.intellij.psi.css.impl;

/** One media query ("screen and (min-width: 10px)"). */
class CssMediaQueryImpl extends CssElementImpl {
  CssMediaQueryImpl() {
    super(CssElementTypes.CSS_MEDIA_QUERY);
  }
}
