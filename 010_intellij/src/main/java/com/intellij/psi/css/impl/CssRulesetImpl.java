package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElementVisitor;
import com.intellij.psi.css.CssBlock;
import com.intellij.psi.css.CssElementVisitor;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssSelector;
import com.intellij.psi.css.CssSelectorList;

import org.jetbrains.annotations.NotNull;
import org.jetbrains.annotations.Nullable;

/** "selectors { declarations }". */
class CssRulesetImpl extends CssElementImpl implements CssRuleset {
  CssRulesetImpl() {
    super(CssElementTypes.CSS_RULESET);
  }

  @Nullable
  public CssSelectorList getSelectorList() {
    return findChildOfClass(CssSelectorList.class);
  }

  @NotNull
  public CssSelector[] getSelectors() {
    final CssSelectorList list = getSelectorList();
    return list != null ? list.getSelectors() : new CssSelector[0];
  }

  @Nullable
  public CssBlock getBlock() {
    return findChildOfClass(CssBlock.class);
  }

  public void accept(@NotNull PsiElementVisitor visitor) {
    if (visitor instanceof CssElementVisitor) {
      ((CssElementVisitor)visitor).visitCssRuleset(this);
    }
    else {
      visitor.visitElement(this);
    }
  }
}
