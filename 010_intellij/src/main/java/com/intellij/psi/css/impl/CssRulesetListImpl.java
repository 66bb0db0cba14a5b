package com.intellij.psi.css.impl;

import com.intellij.psi.PsiElement;
import com.intellij.psi.css.CssRuleset;
import com.intellij.psi.css.CssRulesetList;

import java.util.ArrayList;
import java.util.List;

import org.jetbrains.annotations.NotNull;

/** The rulesets of a style sheet; rulesets inside @media blocks are included. */
class CssRulesetListImpl extends CssElementImpl implements CssRulesetList {
  CssRulesetListImpl() {
    super(CssElementTypes.CSS_RULESET_LIST);
  }

  @NotNull
  public CssRuleset[] getRulesets() {
    final List<CssRuleset> result = new ArrayList<CssRuleset>();
    collect(this, result);
    return result.toArray(new CssRuleset[result.size()]);
  }

  private static void collect(PsiElement parent, List<CssRuleset> result) {
    for (PsiElement child = parent.getFirstChild(); child != null; child = child.getNextSibling()) {
      if (child instanceof CssRuleset) {
        result.add((CssRuleset)child);
      }
      else if (child instanceof CssMediaImpl) {
        collect(child, result);
      }
    }
  }
}
