/*
 * Right side of an attribute selector, giving its value as plain text.
 */
package com.intellij.psi.css.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.css.CssAttributeRSide;
import com.intellij.psi.css.CssString;

/** "op value" of an attribute selector. */
class CssAttributeRSideImpl extends CssElementImpl implements CssAttributeRSide {
  CssAttributeRSideImpl() {
    super(CssElementTypes.CSS_ATTRIBUTE_RSIDE);
  }

  public String getValue() {
    final CssString string = findChildOfClass(CssString.class);
    // A quoted value wins and comes back without its quotes; otherwise the bare identifier's text
    // is used, or "" when there is neither.
    if (string != null) return string.getValue();
    final ASTNode ident = findChildNodeOfType(CssElementTypes.CSS_IDENT);
    return ident != null ? ident.getText() : "";
  }
}
