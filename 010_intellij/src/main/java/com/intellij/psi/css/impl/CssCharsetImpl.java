/*
 * Node for an "@charset" rule, with no accessors of its own.
 */
package com.intellij.psi.css.impl;

/** "@charset string;". */
class CssCharsetImpl extends CssElementImpl {
  CssCharsetImpl() {
    super(CssElementTypes.CSS_CHARSET);
  }
}
