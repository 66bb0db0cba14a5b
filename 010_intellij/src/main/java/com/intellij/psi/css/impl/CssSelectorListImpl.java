package com.intellij.psi.css.impl;

import com.intellij.psi.PsiErrorElement;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSelectorList;
import com.intellij.psi.util.PsiTreeUtil;

import org.jetbrains.annotations.NotNull;

/** "a, b.c". */
class CssSelectorListImpl extends CssElementImpl implements CssSelectorList {
  CssSelectorListImpl() {
    super(CssElementTypes.CSS_SELECTOR_LIST);
  }

  @NotNull
  public CssSelector[] getSelectors() {
    return findChildrenOfClass(CssSelector.class);
  }

  public boolean containsErrors() {
    return PsiTreeUtil.findChildOfType(this, PsiErrorElement.class) != null;
  }
}
