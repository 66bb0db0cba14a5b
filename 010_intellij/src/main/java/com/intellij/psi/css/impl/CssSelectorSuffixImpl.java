package com.intellij.psi.css.impl;

import com.intellij.lang.ASTNode;
import com.intellij.psi.css.CssSelectorSuffix;
import com.intellij.psi.tree.IElementType;

/** Base of the selector suffixes; the name is the first identifier or hash token, without '#'. */
abstract class CssSelectorSuffixImpl extends CssElementImpl implements CssSelectorSuffix {
  CssSelectorSuffixImpl(IElementType type) {
    super(type);
  }

  public String getName() {
    for (ASTNode child = getFirstChildNode(); child != null; child = child.getTreeNext()) {
      final IElementType type = child.getElementType();
      if (type == CssElementTypes.CSS_IDENT || type == CssElementTypes.CSS_FUNCTION_TOKEN) return child.getText();
      if (type == CssElementTypes.CSS_HASH) return child.getText().substring(1);
    }
    return "";
  }
}
