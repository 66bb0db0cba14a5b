package com.intellij.psi.css.impl;

/** "@namespace [prefix] url;". */
class CssNamespaceImpl extends CssElementImpl {
  CssNamespaceImpl() {
    super(CssElementTypes.CSS_NAMESPACE);
  }
}
